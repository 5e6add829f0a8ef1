/*
 * Public-field holder for a code and a list of preview entries, each with ids, title, picture URL,
 * preview date and push URL.
 */
package com.dradera.cier.bean;

import java.util.List;

public class LivePreviewData {

    public int code;
    public List<ResultBean> result;

    public static class ResultBean {

        public int id;
        public String anchor_id;
        public String title;
        public String pic_url;
        public String preview_date;
        public String push_url;
    }
}
