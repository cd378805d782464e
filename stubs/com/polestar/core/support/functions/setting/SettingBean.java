/** Stand-in for the maker's SDK (com.polestar.core): which entries the SDK's settings page shows. */
package com.polestar.core.support.functions.setting;

public class SettingBean {

    boolean showPrivacy;
    boolean showUserTerm;
    boolean showSDKList;
    boolean showPermission;
    boolean showRollback;
    boolean showFeedback;
    boolean showLogoutAccount;
    boolean showPushMessage;

    public void setShowPrivacy(boolean show) {
        showPrivacy = show;
    }

    public void setShowUserTerm(boolean show) {
        showUserTerm = show;
    }

    public void setShowSDKList(boolean show) {
        showSDKList = show;
    }

    public void setShowPermission(boolean show) {
        showPermission = show;
    }

    public void setShowRollback(boolean show) {
        showRollback = show;
    }

    public void setShowFeedback(boolean show) {
        showFeedback = show;
    }

    public void setShowLogoutAccount(boolean show) {
        showLogoutAccount = show;
    }

    public void setShowPushMessage(boolean show) {
        showPushMessage = show;
    }
}
