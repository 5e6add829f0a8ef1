package com.dradera.cier.widget.textBanner;

import com.dradera.cier.bean.AnchorNewsData;

/**
 * Told which news line of a TextBannerView was tapped.
 */
public interface ITextBannerItemClickListener {

    void onItemClick(AnchorNewsData.ResultsBean item, int position);
}
