/*
 * Resolves the app's channel string and caches it in the static channel field. getChannel asks
 * ChannelHelper first. If that yields nothing, it falls back to the name of an APK zip entry found
 * by readChannelFromApk, splits it and takes the second part. That part is kept only if it parses
 * as an int; otherwise the channel becomes empty. The APK is scanned only while apkEntryName is
 * null, and the scan always leaves it non-null, which the later split depends on.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.channel.library.ChannelHelper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    public static String channel;
    private static final String ENTRY_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String apkEntryName;

    public static String getChannel(Context context) {
        long t = System.currentTimeMillis();
        // An empty cached value does not short-circuit, so after a failed lookup every call
        // repeats ChannelHelper.readChannel. The APK is not rescanned because apkEntryName is then
        // non-null.
        if (!TextUtils.isEmpty(channel)) {
            long d = System.currentTimeMillis() - t;
            if (d > 1683270881972L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return channel;
        }
        channel = ChannelHelper.readChannel(context);
        if (TextUtils.isEmpty(channel)) {
            if (apkEntryName == null) {
                readChannelFromApk(context);
            }
            // apkEntryName is non-null here because the scan sets it to "" when nothing matched.
            // Splitting "" gives one part, so split.length < 2 and the channel stays empty.
            String[] split = apkEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (split.length >= 2) {
                channel = split[1];
            }
            // parseInt only validates the value: a second part of "123" is kept, while "abc" or
            // "99999999999" (beyond int range) throws and resets the channel to "".
            try {
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881972L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return channel;
    }

    // Looks for a channel marker entry inside the installed APK
    private static synchronized void readChannelFromApk(Context context) {
        long t = System.currentTimeMillis();
        try {
            final String apkPath = context.getApplicationInfo().sourceDir;
            final String entryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(apkPath);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    final ZipEntry zipEntry = entries.nextElement();
                    final String entryName = zipEntry.getName();
                    if (entryName.startsWith(entryPrefix)) {
                        apkEntryName = entryName;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs even after an IOException, so a failed scan still marks apkEntryName as
                // done and getChannel never splits null.
                if (apkEntryName == null) {
                    apkEntryName = "";
                }
            }
        } finally {
            long d = System.currentTimeMillis() - t;
            if (d > 1683270881972L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
