/** Stand-in for the maker's SDK (com.polestar.core): where the SDK's log file lies (app files folder). */
package com.polestar.core.base.common.config;

import com.polestar.core.base.ContextHolder;

import java.io.File;

public final class LogConfig {

    public static String logFilePath =
            new File(ContextHolder.getContext().getFilesDir(), "polestar/log.txt").getAbsolutePath();

    private LogConfig() {
    }
}
