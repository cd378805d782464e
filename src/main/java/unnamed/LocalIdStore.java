/*
 * Returns one identifier string for the process and keeps it in a key/separator/value text file on
 * external storage. The first call builds the file path, reads the file under a class lock and
 * takes the value from a line starting with the given key. If nothing usable is found, it falls
 * back to DeviceInfo.getAndroidId and appends that value to the file. Later calls return the
 * cached static value without touching the file.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class LocalIdStore {
    /**
     * Volatile so the unlocked null check in getStoredValue sees a value published by another
     * thread inside the synchronized block. Once set it is never cleared, so every later call
     * returns it, whatever key or context is passed.
     */
    private static volatile String value;
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built lazily on the first call from the external storage directory plus fixed suffixes, then
     * reused.
     */
    private static String filePath = null;

    public static String getStoredValue(Context cx, String key) {
        long start = System.currentTimeMillis();
        if (filePath == null) {
            filePath = Environment.getExternalStorageDirectory().toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (value == null) {
            synchronized (LocalIdStore.class) {
                try {
                    // Checked again inside the lock so that two threads that both saw null do not
                    // both read the file and append a line.
                    if (value == null) {
                        File syncFile = new File(filePath);
                        // A missing file is created empty, together with missing parent
                        // directories, so the reader below does not fail straight away; a failed
                        // create is ignored and the read then throws into its own catch.
                        if (!syncFile.exists()) {
                            // 目录不存在则连同父目录一起创建
                            syncFile.getParentFile().mkdirs();
                            try {
                                syncFile.createNewFile();
                            } catch (IOException e) {
                            }
                        }

                        // 读文件
                        try (BufferedReader reader = new BufferedReader(new FileReader(syncFile))) {
                            String line;
                            // Every line is scanned and a later matching line overwrites an
                            // earlier one, so the last line with the key and at least two fields
                            // wins.
                            while ((line = reader.readLine()) != null) {
                                if (line.startsWith(key)) {
                                    // With a line of the form key, separator, v, split returns the
                                    // fields key and v, and v becomes the value; a line without
                                    // the separator gives one field and is skipped.
                                    String[] params = line.split(separator);
                                    if (params.length >= 2) {
                                        value = params[1];
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        // This runs when no line matched, when the file could not be read, or when
                        // the stored field was empty.
                        if (TextUtils.isEmpty(value)) {
                            value = DeviceInfo.getAndroidId(cx);
                            // 同步到本地文件
                            try (BufferedWriter writer = new BufferedWriter(new FileWriter(syncFile, true))) {
                                // The newline comes before the entry, so an entry is never joined
                                // onto the end of a previous line that had no trailing newline.
                                writer.newLine(); // 换行
                                writer.write(key + separator + value);
                                writer.flush();
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Throwable t) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1683270881707L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Anything the inner catches let through, such as an unchecked error from
                    // getParentFile or mkdirs, leaves the lock and reaches the caller with value
                    // still null.
                    throw t;
                }
            }
        }
        String result =  value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1683270881707L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
