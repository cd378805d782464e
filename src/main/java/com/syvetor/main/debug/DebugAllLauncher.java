/*
 * Asks for one runtime permission through PermissionUtils. Once it is granted, it builds several
 * DebugModel sections and shows them together in a single DebugTools panel. A rationale prompt
 * always leads straight to a new request. Any denial shows a toast, and a permanent denial also
 * shows a dialog through AppHelper.showDialogAndFinish. The theme callback makes the library's
 * transient permission activity full screen.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugAllLauncher {

    /**
     * Returns as soon as the request is started. The panel is built later, on the main path only
     * inside onGranted.
     */
    public static void showDebugPanel(Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity1, shouldRequest) -> allowRationale(activity1, shouldRequest))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Each section is built only after the permission is granted, so the
                        // factories can read data that may need it. Each factory receives the
                        // activity that started the request.
                        DebugModel debugModelItem = DebugInfoBuilder.createDebugModel(activity);
                        DebugModel routeDebugModel = new DebugCreateRoute().getDebugModel(activity);
                        DebugModel debugModel = new DebugModelFactory().createDebugModel(activity);
                        DebugModel adDebugModel = new AdDebugModelFactory().createModel(activity);
                        DebugModel appDebug = DebugMenuFactory.createDebugModel(activity);
                        // The first section is built inline and holds only the environment item
                        // from DebugMenuFactory. The rest follow in the order of the appendModel
                        // calls: ad, info, route, factory, menu, and the static
                        // DebugModelFactory.createDebugModel() section, which gets no activity.
                        // The chain ends in show().
                        com.polestar.core.debugtools.DebugTools.with(AppHelper.getApplication())
                                .appendModel(DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(DebugMenuFactory.createEnvironmentItem(activity))
                                ).appendModel(adDebugModel)
                                .appendModel(debugModelItem).appendModel(routeDebugModel).appendModel(debugModel).appendModel(appDebug).appendModel(DebugModelFactory.createDebugModel()).show();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Only a permanent denial opens the dialog. The toast below runs on every
                        // denial, so a permanent denial produces both.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppHelper.showDialogAndFinish(activity,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    false);
                        }
                        ToastUtils.show(activity,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).theme(ScreenUtils::setFullScreen).request();
    }

    /**
     * Always passes true, so after a rationale the library requests the permission again without
     * waiting for any user choice.
     */
    private static void allowRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }
}
