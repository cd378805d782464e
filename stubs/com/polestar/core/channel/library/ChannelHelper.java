/** Stand-in for the maker's SDK (com.polestar.core): reads the channel written as the APK's zip comment. */
package com.polestar.core.channel.library;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public final class ChannelHelper {

    private ChannelHelper() {
    }

    /** The APK's zip comment, or null when it has none. */
    public static String readChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return comment == null ? null : comment.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
