/** Stand-in for the maker's SDK (com.polestar.core): failure answer of a support-function call. */
package com.polestar.core.support.functions.common;

public interface CallBackErrorListener {

    void onError(CommonResp resp);
}
