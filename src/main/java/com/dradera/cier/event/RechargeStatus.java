/*
 * Immutable event carrying one recharge-success flag, fixed when it is built, and nothing else.
 */
package com.dradera.cier.event;

public class RechargeStatus {

    private boolean rechargeSuccess;

    public RechargeStatus(boolean rechargeSuccess) {
        this.rechargeSuccess = rechargeSuccess;
    }

    public boolean isRechargeSuccess() {
        return rechargeSuccess;
    }
}
