/*
 * Mutable selection record with a checked flag, a section string and an integer index, each set
 * and read directly with no checks.
 */
package com.dradera.cier.bean;

public class PosDataBean {

    /**
     * Starts false, and only setChecked changes it.
     */
    private boolean checked;
    private String indexSection;
    private int oneIndex;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getIndexSection() {
        return indexSection;
    }

    public void setIndexSection(String indexSection) {
        this.indexSection = indexSection;
    }

    public int getOneIndex() {
        return oneIndex;
    }

    public void setOneIndex(int oneIndex) {
        this.oneIndex = oneIndex;
    }
}
