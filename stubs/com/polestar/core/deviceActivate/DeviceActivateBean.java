/** Stand-in for the maker's SDK (com.polestar.core): the host's answer to a device activation. */
package com.polestar.core.deviceActivate;

public class DeviceActivateBean {

    /** 200 when the device was activated. */
    public int code;
    public boolean isNatureChannel;
    public String activityChannel;
    public int attributionCount;
    public String winningIdea;

    public boolean isNature() {
        return isNatureChannel;
    }
}
