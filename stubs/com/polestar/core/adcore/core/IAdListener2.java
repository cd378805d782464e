package com.polestar.core.adcore.core;

import com.polestar.core.adcore.core.bean.ErrorInfo;

/** Stand-in for the maker's ad SDK (com.polestar.core): listener that also gets error details and extra rewards. */
public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onStimulateFail(ErrorInfo errorInfo);

    void onAdExtraReward(com.polestar.core.adcore.core.bean.a extraRewardInfo);
}
