/**
 * Stand-in for the maker's SDK (com.polestar.core): the open-or-install dialog for apps downloaded through
 * GDT ads. The stand-in keeps no such downloads, so it answers NO_APP and shows no dialog.
 */
package com.polestar.core.gdtcore.apk;

public final class b {

    private b() {
    }

    public static void a(a listener) {
        if (listener != null) {
            listener.a(GdtApkType.Type.NO_APP);
        }
    }
}
