/** Stand-in for the maker's SDK (com.polestar.core): the logged-in user as the server answers it. */
package com.polestar.core.base.beans.wx;

public class WxUserLoginResult {

    private String userId;
    private String currentIp;
    private String currentCity;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }
}
