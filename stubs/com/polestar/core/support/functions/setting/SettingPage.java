/** Stand-in for the maker's SDK (com.polestar.core): the settings page, a list of the entries asked for. */
package com.polestar.core.support.functions.setting;

import android.content.Context;

import com.polestar.core.widget.ListPageActivity;

import java.util.ArrayList;
import java.util.List;

public final class SettingPage {

    private SettingPage() {
    }

    public static void open(Context context, SettingBean bean) {
        List<ListPageActivity.Row> rows = new ArrayList<>();
        add(rows, bean.showPrivacy, "Privacy policy");
        add(rows, bean.showUserTerm, "User terms");
        add(rows, bean.showSDKList, "Third-party SDKs");
        add(rows, bean.showPermission, "Permissions");
        add(rows, bean.showRollback, "Withdraw consent");
        add(rows, bean.showFeedback, "Feedback");
        add(rows, bean.showLogoutAccount, "Delete account");
        add(rows, bean.showPushMessage, "Push messages");
        ListPageActivity.open(context, "Settings", rows);
    }

    private static void add(List<ListPageActivity.Row> rows, boolean shown, String title) {
        if (shown) {
            rows.add(ListPageActivity.textRow(title, ""));
        }
    }
}
