/*
 * Only a nested type is declared; the outer class has no fields and groups ResultBean, which holds
 * a cover, title, anchor name and visit count.
 */
package com.dradera.cier.bean;

public class HomeIndexLivingBean {

    public static class ResultBean {

        private String cover;
        private String title;
        private String anchor_name;
        private String visit_count;

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getVisit_count() {
            return visit_count;
        }
    }
}
