/*
 * Callback invoked when the user chooses a gift to exchange.
 */
package com.dradera.cier.listener;

import com.dradera.cier.bean.RewardGiftBean;

public interface ExchangeGiftListener {

    void onExchangeGiftClick(RewardGiftBean giftBean);
}
