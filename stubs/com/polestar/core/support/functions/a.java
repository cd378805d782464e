/** Stand-in for the maker's SDK (com.polestar.core): opens the SDK's settings page with the chosen entries. */
package com.polestar.core.support.functions;

import android.content.Context;

import com.polestar.core.support.functions.setting.SettingBean;
import com.polestar.core.support.functions.setting.SettingPage;

public final class a {

    private a() {
    }

    public static void a(Context context, SettingBean bean) {
        SettingPage.open(context, bean);
    }
}
