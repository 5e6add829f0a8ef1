/*
 * Holds a code and one anchor's id, image, name and description. It shares its simple name with
 * com.dradera.cier.bean.AnchorInfoBean but is a separate, non-Serializable class with fewer
 * fields. The import decides which one a caller gets.
 */
package com.dradera.cier.anchorClientBean;

public class AnchorInfoBean {

    private int code;
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private int anchor_id;
        private String anchor_img;
        private String anchor_name;
        private String anchor_description;

        public int getAnchor_id() {
            return anchor_id;
        }

        public String getAnchor_img() {
            return anchor_img;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getAnchor_description() {
            return anchor_description;
        }
    }
}
