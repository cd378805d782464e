/** Stand-in for the maker's SDK (com.polestar.core): public folder downloads are saved to. */
package com.polestar.core.base.common.constants;

import android.os.Environment;

public final class StorageDirs {

    public static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;

    private StorageDirs() {
    }
}
