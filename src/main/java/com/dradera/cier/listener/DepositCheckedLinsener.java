/*
 * Callback that receives the position of a checked deposit option.
 */
package com.dradera.cier.listener;

public interface DepositCheckedLinsener {

    void onCheckedLinsener(int position);
}
