package com.dradera.cier.TIMSDK.utils;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * The IM UI kit's settings for this app: the kit's defaults.
 */
public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        return new TUIKitConfigs();
    }
}
