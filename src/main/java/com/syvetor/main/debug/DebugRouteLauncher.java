/*
 * Holds an Activity and, after a permission request, shows a DebugTools panel with a single
 * section containing the environment item from DebugMenuFactory. A separate static helper turns
 * the current request host into an environment label by comparing it, in order, against a fixed
 * list of known hosts. The helper does not depend on the held activity.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;

import java.util.List;

import unnamed.AppConfigKeys;

/**
 * 权限申请和调试面板启动的管理类
 * */
 public class DebugRouteLauncher {

    /**
     * Set once in the constructor. The permission callbacks read it later to build the environment
     * item and to show the dialog or toast.
     */
    private Activity activity;

    public DebugRouteLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Instance method: a launcher must be built with an activity first. It returns right after the
     * request starts, and the panel appears only from onGranted.
     */
    public void requestDebugPanel( ){
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity1, shouldRequest) -> allowRationale(activity1, shouldRequest))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // The section holds exactly one item, the environment item built for the
                        // held activity.
                        DebugModel debugModelItem = DebugModel.newDebugModel(AppHelper.getApplication() , StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(DebugMenuFactory.createEnvironmentItem(activity));
                        com.polestar.core.debugtools.DebugTools.with(AppHelper.getApplication()).appendModel(debugModelItem).show();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Only a permanent denial shows the dialog. The toast runs for every
                        // denial.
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
     * Always re-requests after a rationale without asking the user.
     */
    private static void allowRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    // Maps the current host to its environment label, or "" when it is not a known one.
    public static String resolveEnvironmentName() {
        // This host string is compared against each known host below.
        String currentHost = NetRequestParams.getHost(true);
        // Stays "" unless one branch matches. Each test calls equals on the known host, not on
        // currentHost, and the first match wins, so later branches are skipped.
        String resultName = "";
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentHost)) {
            resultName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(AppConfigKeys.ALT_HOST.equals(currentHost)) {
            resultName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentHost)) {
            resultName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentHost)) {
            resultName = StringDecoder.decode(new byte[]{},new byte[]{});
        }
        // Returns the matched label, or "" when nothing matched.
        return resultName;
    }
}
