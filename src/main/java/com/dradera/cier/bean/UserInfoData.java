/*
 * Public-field holder for an errorcode and a results object with avatar, nickname, profile, an
 * is_anchor int, an anchor id and fenbei as a string.
 */
package com.dradera.cier.bean;

public class UserInfoData {

    public int errorcode;
    public ResultsBean results;

    public static class ResultsBean {

        public String avatar;
        public String nickname;
        public String profile;
        public int is_anchor;
        public String anchor_id;
        public String fenbei;
    }
}
