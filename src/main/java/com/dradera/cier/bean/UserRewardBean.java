/*
 * Read-only holder for a code and a list of reward records, each with gift name, fenbei amount,
 * ctime, anchor name and image, plus a nickname and avatar, all as strings.
 */
package com.dradera.cier.bean;

import java.util.List;

public class UserRewardBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String gift_name;
        /**
         * fenbei is a string here, unlike the double in UserFenBeiBean, so parse it before doing
         * any arithmetic.
         */
        private String fenbei;
        private String ctime;
        private String anchor_name;
        private String anchor_img;
        private String nickname;
        private String avatar;

        public String getGift_name() {
            return gift_name;
        }

        public String getFenbei() {
            return fenbei;
        }

        public String getCtime() {
            return ctime;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getAnchor_img() {
            return anchor_img;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
