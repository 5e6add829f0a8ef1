/*
 * Callback that receives a clicked keyword together with its key.
 */
package com.dradera.cier.listener;

public interface OnKeywordClickListener {

    void onKeywordClick(String key, String keyword);
}
