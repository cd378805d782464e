/** Stand-in for the maker's SDK (com.polestar.core): the SDK's own guess whether the install is organic. */
package com.polestar.core.deviceActivate;

public class PrejudgeNatureBean {

    public boolean isNatureChannel;
}
