/** Stand-in for the maker's SDK (com.polestar.core): opens an MMKV store by id, setting MMKV up on first use. */
package com.polestar.core.base.utils;

import com.polestar.core.base.ContextHolder;
import com.tencent.mmkv.MMKV;

public final class MMKVUtils {

    private static boolean initialized;

    private MMKVUtils() {
    }

    public static synchronized MMKV getMMKV(String id) {
        if (!initialized) {
            MMKV.initialize(ContextHolder.getContext());
            initialized = true;
        }
        return MMKV.mmkvWithID(id);
    }
}
