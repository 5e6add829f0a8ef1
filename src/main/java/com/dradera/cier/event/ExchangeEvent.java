/*
 * Immutable event carrying one success flag, fixed when it is built.
 */
package com.dradera.cier.event;

public class ExchangeEvent {

    private boolean success;

    public ExchangeEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
