/*
 * Callback that reports the month selection flag and the selected index.
 */
package com.dradera.cier.listener;

public interface FenbeiConditionsLinsener {

    void onConditionLinsener(boolean isMontySelect, int selectIndex);
}
