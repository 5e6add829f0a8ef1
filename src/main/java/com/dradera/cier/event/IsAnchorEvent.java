/*
 * Immutable event carrying one anchor flag, fixed when it is built.
 */
package com.dradera.cier.event;

public class IsAnchorEvent {

    private boolean anchor;

    public IsAnchorEvent(boolean anchor) {
        this.anchor = anchor;
    }

    public boolean isAnchor() {
        return anchor;
    }
}
