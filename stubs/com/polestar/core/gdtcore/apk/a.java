/** Stand-in for the maker's SDK (com.polestar.core): answers of the open-or-install dialog for GDT apps. */
package com.polestar.core.gdtcore.apk;

public interface a {

    /** The state found for the dialog. */
    void a(GdtApkType.Type type);

    /** The state when the dialog ended. */
    void b(GdtApkType.Type type);
}
