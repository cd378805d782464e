/*
 * Filters diagnostic log entries and writes them, off the calling thread, into per-day folders
 * under external storage. logJsonIfSevere reads a level from the JSON and logs only when it
 * reaches MIN_LEVEL. logJsonDetail logs the whole JSON. Both need logging enabled in AppConfig and
 * skip tags whose extracted name is in IGNORED_TAGS. logEntry and logEntryDetail each pass their
 * own location label to writeLogAsync. On a pool thread it names the entry from the label and tag,
 * picks the folder from the server clock's date, and prunes old folders before writing.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.ServerClock;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.AppConfig;

public class CrashLogManager {

    // 级别不低于MIN_LEVEL的日志输入，直接存储在本地
    public final static int MIN_LEVEL = 500;
    /**
     * Names compared against extractName's result; a match silences both JSON logging methods.
     * Filled once in the static block.
     */
    private final static Set<String> IGNORED_TAGS = new HashSet<String>();

    static {
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private CrashLogManager() {
    }

    /**
     * The holder class is initialised on the first call, so INSTANCE is created lazily and once,
     * relying on class-initialisation locking.
     */
    public static CrashLogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 记录返回的通用错误码
     */
    public void logJsonIfSevere(String tag, String msg, JSONObject json) {
        // extractName returns null when the tag lacks either marker, and HashSet accepts a null
        // lookup, so such tags go on to the level check instead of throwing.
        if (IGNORED_TAGS.contains(extractName(tag))) {
            return;
        }
        // optInt yields 0 when the key is missing or not numeric, and 0 never reaches MIN_LEVEL
        // (500).
        int level = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // For example, level 500 is written and 499 is dropped.
        if (level >= MIN_LEVEL && AppConfig.isLogEnabled()) {
            logEntry(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg, level));
        }
    }

    /**
     * 记录返回的json全量日志
     */
    public void logJsonDetail(String tag, String msg, JSONObject json) {
        if (IGNORED_TAGS.contains(extractName(tag))) {
            return;
        }
        if (AppConfig.isLogEnabled()) {
            // json must be non-null; toString() writes out the full object into the template after
            // tag and msg.
            logEntryDetail(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg, json.toString()));
        }
    }

    /**
     * Differs from logEntryDetail only in the location label, which becomes the prefix of the
     * entry name in buildLogLine.
     */
    public void logEntry(String tag, String log) {
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, log);
    }

    public void logEntryDetail(String tag, String log) {
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, log);
    }

    /**
     * Returns null if either marker is missing; otherwise returns the text from six characters
     * past the start marker up to the closing index, and substring throws if that index falls
     * before the start.
     */
    private String extractName(String tag) {
        int start = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int end = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (start == -1 || end == -1) {
            return null;
        }
        return tag.substring(start + 6, tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Same marker test, with a five-character offset; without both markers the whole tag is kept.
     * Result is location, separator, then tag.
     */
    private String buildLogLine(String logLocation, String tag) {
        int start = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int end = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (start != -1 && end != -1) {
            tag = tag.substring(start + 5, tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return logLocation + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
    }

    /**
     * Each call creates a new cached pool and submits one task, so the caller returns before any
     * file I/O runs.
     */
    private void writeLogAsync(final String logLocation, final String tag, final String log) {
        ExecutorService pool = Executors.newCachedThreadPool();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                String logLine = buildLogLine(logLocation, tag);
                // The folder date comes from ServerClock, while the time in the entry name comes
                // from the device clock.
                String currentDate = DateUtils.format(new Date(ServerClock.getInstance().getCurrentTime()), DateStyle.YYYY_MM_DD);
                // null means the base folder could not be listed; the entry is then dropped
                // silently.
                String currentLogPath = prepareLogFile(currentDate);
                if (currentLogPath != null) {
                    // Builds the target from the folder path and the sanitised entry name (line
                    // plus HH_MM_SS time), then hands the log text to FileUtils with false as the
                    // last argument.
                    FileUtils.writeTextFile(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), currentLogPath, sanitizeLine(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), logLine, DateUtils.format(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE)))), log, false);
                }
            }
        });
    }

    /**
     * replaceAll treats its first argument as a regular expression and replaces every match.
     */
    private String sanitizeLine(String line) {
        return line.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private String prepareLogFile(String currentDate) {
        // mkdirs' result is ignored; a missing or unreadable folder shows up as null from
        // listFiles.
        String baseLogDir = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File baseLogDirFD = new File(baseLogDir);
        if (!baseLogDirFD.exists()) {
            baseLogDirFD.mkdirs();
        }

        // 保留最新的baseLogSetQuantities个日志文件，其余删除
        File[] files = baseLogDirFD.listFiles();
        if (files == null) {
            return null;
        }

        // Oldest first by modification time. The sign of the long difference is returned instead
        // of casting it, which avoids int overflow.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        // Example: five entries delete files[0] and files[1], keeping the three newest. Today's
        // folder is made after pruning, so four can remain.
        int baseLogSetQuantities = 3;
        int files_number = files.length;
        if (files_number > baseLogSetQuantities) {
            int num_to_delete = files_number - baseLogSetQuantities;
            for (int i = 0; i < num_to_delete; i++) {
                String delPath = files[i].getAbsolutePath();
                FileUtils.deleteFileOrDir(delPath);
            }
        }


        // Both branches return the same path, so a failed mkdirs is not reported to the writer.
        File currentLogFile = new File(baseLogDir + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDate);
        if (!currentLogFile.exists()) {
            if (currentLogFile.mkdirs()) {
                return currentLogFile.getAbsolutePath();
            }
        }
        return currentLogFile.getAbsolutePath();
    }

    private static class InstanceHolder {
        private static final CrashLogManager INSTANCE = new CrashLogManager();
    }
}
