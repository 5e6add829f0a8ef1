/*
 * Holds an error code and a list of banners, each with type, type_id, title, link and picture.
 */
package com.dradera.cier.bean;

import java.util.List;

public class CIERBannerData {

    public int errorcode;
    public List<ResultBean> result;

    public static class ResultBean {

        public String type;
        public String type_id;
        public String title;
        public String link;
        public String pic;
    }
}
