/*
 * Clicks on a list item, or on a child view by id.
 */
package com.dradera.cier.listener;

public interface OnRecyclerViewClickListener {

    void onItemViewClick(int position);

    void onChildViewClick(int position, int viewId);
}
