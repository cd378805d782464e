/** Stand-in for the maker's SDK (com.polestar.core): answer of a net call, parsed, or its failure message. */
package com.polestar.core.base.net;

public interface NetCallback<T> {

    void onSuccess(T result);

    void onFail(String message);
}
