/** Stand-in for the maker's SDK (com.polestar.core): one result of the SDK's setup check. */
package com.polestar.core.debug.check;

public class DebugCheckItem {

    public final String title;
    public final String message;
    public final int type;

    public DebugCheckItem(String title, String message, int type) {
        this.title = title;
        this.message = message;
        this.type = type;
    }
}
