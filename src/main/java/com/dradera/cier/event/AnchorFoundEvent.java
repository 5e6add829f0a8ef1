/*
 * Immutable event carrying one switch flag, fixed when it is built.
 */
package com.dradera.cier.event;

public class AnchorFoundEvent {

    private boolean isSwitch;

    public AnchorFoundEvent(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public boolean isSwitch() {
        return isSwitch;
    }
}
