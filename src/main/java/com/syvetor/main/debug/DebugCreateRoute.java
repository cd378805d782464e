/*
 * Builds a debug panel page titled Route with one edit item; the text entered there is passed to
 * RouteLauncher as an in-app route and launched from the given activity.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.AppHelper;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.RouteLauncher;

/**
 * 调试面板的路由项：输入一个路由（action JSON），按应用内路由打开
 */
public class DebugCreateRoute {

    public DebugModel getDebugModel(Activity activity) {
        DebugModelItem routeEdit = DebugModelItemEditFac.createJumpTest(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit("", "Route", "Route", "Open") {
                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // Empty input returns false and launches nothing; otherwise the route is
                        // launched and true is returned. The item keeps a reference to the
                        // activity for as long as the model exists.
                        if (TextUtils.isEmpty(newValue)) {
                            return false;
                        }
                        RouteLauncher.getInstance().launch(newValue, activity, null);
                        return true;
                    }
                });
        return DebugModel.newDebugModel(AppHelper.getApplication(), "Route").appendItem(routeEdit);
    }
}
