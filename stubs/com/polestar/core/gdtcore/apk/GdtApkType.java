/** Stand-in for the maker's SDK (com.polestar.core): state of an app downloaded through a GDT ad. */
package com.polestar.core.gdtcore.apk;

public final class GdtApkType {

    private GdtApkType() {
    }

    public enum Type {
        /** Downloaded, not installed yet. */
        INSTALL,
        /** Installed, not opened yet. */
        OPEN,
        /** No such app. */
        NO_APP
    }
}
