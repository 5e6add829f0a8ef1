/*
 * Callback that receives a timeline post id and its isZan value.
 */
package com.dradera.cier.listener;

public interface TimeLineZanLinsener {

    void onTimeLineZan(int id, int isZan);
}
