/** Stand-in for Meishu's ad SDK (com.meishu.sdk): the click callback of a shown ad. */
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
