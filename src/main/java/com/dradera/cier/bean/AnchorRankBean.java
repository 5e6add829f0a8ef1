/*
 * Holds one page of an anchor ranking: a code, total, next_offset and entries with name, picture,
 * fans and rank_num. The private fields have no setters and no constructor sets them, so they keep
 * 0 or null unless filled by reflection.
 */
package com.dradera.cier.bean;

import java.util.List;

public class AnchorRankBean {

    private int code;
    private int total;
    private int next_offset;
    private List<RanksBean> ranks;

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public int getNext_offset() {
        return next_offset;
    }

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public static class RanksBean {
        private String anchor_name;

        private String anchor_img;

        private int fans;

        private int rank_num;

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getAnchor_img() {
            return anchor_img;
        }

        public int getFans() {
            return fans;
        }

        public int getRank_num() {
            return rank_num;
        }
    }
}
