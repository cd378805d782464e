/** Stand-in for the maker's SDK (com.polestar.core): success answer of a support-function call. */
package com.polestar.core.support.functions.common;

public interface CallBackListener<T> {

    void onSuccess(T result);
}
