/** Stand-in for the maker's SDK (com.polestar.core): answer of a device activation. */
package com.polestar.core.deviceActivate;

public interface c {

    void onResult(DeviceActivateBean bean);
}
