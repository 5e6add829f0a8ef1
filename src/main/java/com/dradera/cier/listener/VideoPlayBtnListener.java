/*
 * Callback that receives the id of the clicked play button view.
 */
package com.dradera.cier.listener;

public interface VideoPlayBtnListener {

    void onBtnClick(int viewId);
}
