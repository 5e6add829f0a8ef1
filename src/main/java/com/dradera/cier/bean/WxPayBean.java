/*
 * Read-only reply with a status code and a pay_info part whose six values are kept exactly as
 * received, all as strings, including the timestamp. With no setters, only reflection such as
 * Gson's fills them.
 */
package com.dradera.cier.bean;

public class WxPayBean {

    private int code;
    private PayInfoBean pay_info;

    public int getCode() {
        return code;
    }

    public PayInfoBean getPay_info() {
        return pay_info;
    }

    public static class PayInfoBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
