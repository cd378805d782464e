/** Stand-in for Meishu's ad SDK (com.meishu.sdk): the click callback of a feed ad (the SDK's own spelling). */
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClicked();
}
