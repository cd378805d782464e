/** Stand-in for the maker's SDK (com.polestar.core): a RequestCallback under the name the ad loaders use. */
package com.polestar.core.base.net;

public interface ResponseCallback<T> extends RequestCallback<T> {
}
