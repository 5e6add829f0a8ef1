/*
 * Holds one page of a ranking: a code, the total, the next offset, and ranked books with book id,
 * rank number, name, image and anchor. Only getters exist. next_offset and total read 0 when
 * unset, and getRanks may be null.
 */
package com.dradera.cier.bean;

import java.util.List;

public class AlbumRankBean {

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

        private int book_id;

        public int getBook_id() {
            return book_id;
        }

        private int rank_num;

        private String book_name;

        private String book_img;

        private String anchor;

        public int getRank_num() {
            return rank_num;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBook_img() {
            return book_img;
        }

        public String getAnchor() {
            return anchor;
        }
    }
}
