/*
 * Restarts the app by starting its launch activity in a fresh, cleared task and then killing the
 * current process.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * 重启应用：重新打开启动页并结束当前进程（调试菜单切换环境后使用）
 */
public class ProcessPhoenix {

    public static void triggerRebirth(Context context) {
        // Falls back to the given context when it has no application context.
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            app.startActivity(intent);
        }
        // Runs even when the package has no launch intent, so in that case the app just exits
        // without restarting.
        Process.killProcess(Process.myPid());
    }
}
