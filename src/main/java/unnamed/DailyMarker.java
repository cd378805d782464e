/*
 * Keeps a once-per-day flag in the host application's private SharedPreferences. markToday saves
 * the current time under one key, and isMarkedToday reads it back and checks whether it falls on
 * the current calendar day. Both need AdCacheManager to have an Application; without one,
 * markToday writes nothing and isMarkedToday answers false.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;

import java.util.Calendar;

/**
 * 记录并检查当天是否已标记
 */
public class DailyMarker {
    private static final String prefName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String dateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void markToday() {
        long _st = System.currentTimeMillis();

        if (AdCacheManager.getApplication() != null) {
            Calendar calendar = Calendar.getInstance();
            // Stores the full current millisecond time, not a day number; the day is worked out
            // only when reading.
            long timeToday = calendar.getTimeInMillis();
            AdCacheManager.getApplication().
                    getSharedPreferences(prefName, Context.MODE_PRIVATE)
                    .edit().putLong(dateKey, timeToday).apply();
        }
        long _cost = System.currentTimeMillis() - _st;
        if (_cost > 1683270881977L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isMarkedToday() {
        long _st = System.currentTimeMillis();

        Application app = AdCacheManager.getApplication();
        if (app != null) {
            SharedPreferences pf = AdCacheManager.getApplication()
                    .getSharedPreferences(prefName, Context.MODE_PRIVATE);
            // 0 is the default when nothing was saved, so a stored 0 is treated the same as no
            // mark.
            long timeOld = pf.getLong(dateKey, 0L);
            if (timeOld != 0) {
                // 已有记录时比较是否同一天
                Calendar old = Calendar.getInstance();
                old.setTimeInMillis(timeOld);
                Calendar now = Calendar.getInstance();
                // Both year and day-of-year must match, in the default time zone: day 365 of one
                // year and day 1 of the next differ, and so does the same day number in two
                // different years.
                boolean isToday = now.get(Calendar.YEAR) == old.get(Calendar.YEAR)
                        && now.get(Calendar.DAY_OF_YEAR) == old.get(Calendar.DAY_OF_YEAR);
                long _cost = System.currentTimeMillis() - _st;
                if (_cost > 1683270881977L) {
                    System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return isToday;
            }
        }

        long _cost = System.currentTimeMillis() - _st;
        if (_cost > 1683270881977L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
