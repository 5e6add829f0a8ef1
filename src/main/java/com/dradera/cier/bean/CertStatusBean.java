/*
 * Holds a code and three int values, is_cert, cert_type and status, each 0 unless set.
 */
package com.dradera.cier.bean;

public class CertStatusBean {

    private int code;
    private int is_cert;
    private int cert_type;
    private int status;

    public int getCode() {
        return code;
    }

    public int getIs_cert() {
        return is_cert;
    }

    public int getCert_type() {
        return cert_type;
    }

    public int getStatus() {
        return status;
    }
}
