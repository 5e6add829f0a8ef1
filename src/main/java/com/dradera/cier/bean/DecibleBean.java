package com.dradera.cier.bean;

/**
 * One recharge amount (in fenbei) offered on the recharge screen.
 */
public class DecibleBean {

    private int fenbeiValue;

    public DecibleBean(int fenbeiValue) {
        this.fenbeiValue = fenbeiValue;
    }

    public int getFenbeiValue() {
        return fenbeiValue;
    }
}
