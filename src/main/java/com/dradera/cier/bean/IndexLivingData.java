/*
 * Holds a code and a list of entries, each a live_id and tim_group_id.
 */
package com.dradera.cier.bean;

import java.util.List;

public class IndexLivingData {

    public int code;
    public List<ResultBean> result;

    public static class ResultBean {

        public int live_id;
        public String tim_group_id;
    }
}
