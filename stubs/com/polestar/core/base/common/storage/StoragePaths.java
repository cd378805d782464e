/** Stand-in for the maker's SDK (com.polestar.core): the SDK's storage folders (app cache folder). */
package com.polestar.core.base.common.storage;

import com.polestar.core.base.ContextHolder;

import java.io.File;

public final class StoragePaths {

    public static String imageCachePath =
            new File(ContextHolder.getContext().getCacheDir(), "polestar/images").getAbsolutePath();

    private StoragePaths() {
    }
}
