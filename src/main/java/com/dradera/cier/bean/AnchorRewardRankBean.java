/*
 * Holds a code and a list of ranked users, each with a nickname, an avatar, fenbei as a String and
 * an int rank_num.
 */
package com.dradera.cier.bean;

import java.util.List;

public class AnchorRewardRankBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    /**
     * Returns null, not an empty list, when no result has been set.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String nickname;

        private String avatar;

        private String fenbei;

        private int rank_num;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getFenbei() {
            return fenbei;
        }

        public int getRank_num() {
            return rank_num;
        }
    }
}
