// Stand-in for android-pdfview (not served): only the members this app calls.
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {
    /** page counts from 1. */
    void onPageChanged(int page, int pageCount);
}
