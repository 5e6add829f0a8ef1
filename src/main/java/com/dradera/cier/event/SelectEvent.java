/*
 * Immutable event carrying a size count, fixed when it is built.
 */
package com.dradera.cier.event;

public class SelectEvent {

    private int size;

    public SelectEvent(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
