/*
 * Holds one page of anchors, each an id, name and picture, with the total and next_offset that
 * come with it.
 */
package com.dradera.cier.bean;

import java.util.List;

public class AnchorMemberData {

    public int total;
    public int next_offset;
    public List<ResultsBean> results;

    public static class ResultsBean {

        public String anchor_id;
        public String anchor_name;
        public String anchor_img;
    }
}
