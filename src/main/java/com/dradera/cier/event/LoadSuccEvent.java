/*
 * Immutable event carrying one load-over flag, fixed when it is built.
 */
package com.dradera.cier.event;

public class LoadSuccEvent {

    private boolean loadOver;

    public LoadSuccEvent(boolean loadOver) {
        this.loadOver = loadOver;
    }

    public boolean isLoadOver() {
        return loadOver;
    }
}
