/*
 * Arms a repeating alarm with id 4 on a pool scheduler: the first firing comes after five minutes
 * and later ones every twenty-five minutes. Each firing activates all ad reports, sends a stat
 * event with an empty JSON object and logs a timestamped line. startPeriodic may be called again,
 * in which case it cancels alarm 4 before re-arming it. Log lines go to logcat in debug mode and
 * to a file when the config enables it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class ReportScheduler {

    private final static String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int intervalMillis = 300000;           // 首次触发延迟5分钟
    /**
     * This is passed as triggerIntervalMillis, which the receiver adds to receive time when
     * re-arming on API 23+.
     */
    private static final int maxIntervalMillis = 1500000;       // 之后每25分钟触发一次

    private static Timer timer  ;

    /**
     * Cached across calls; it stays null until the first startPeriodic.
     */
    private static AlarmScheduler scheduler;

    public static void startPeriodic() {

        long startTs=System.currentTimeMillis();
        // Repeat calls cancel alarm 4 first, so only the newest callback remains. The first call
        // needs AdCacheManager.getApplication() to be non-null, because the pool constructor calls
        // getApplicationContext on it.
        if (scheduler != null) {
            scheduler.cancel(4);
        } else {
            scheduler = AlarmSchedulerPool.getInstance(AdCacheManager.getApplication()).get(StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

        log(getDateString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Passing true sets allowWhileIdle, but scheduleRepeating sets the alarm with RTC_WAKEUP
        // either way.
        scheduler.scheduleRepeating(4, intervalMillis, maxIntervalMillis, true, new AlarmScheduler.AlarmCallback() {
            @Override
            public void onAlarm(int id) {
                long startTs=System.currentTimeMillis();
                Application appContext = AdCacheManager.getApplication();
                // Without an application, reporting is skipped but the firing is still logged.
                if (appContext != null) {
                    AdReportManager.getInstance().activateAll();

                    JSONObject jo = new JSONObject();
                    AdStatReporter.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);

                    prepare(appContext);
                }
                log(getDateString()+StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTs=System.currentTimeMillis();
                if ((endTs-startTs) > 1683270882028L) {
                    System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long endTs=System.currentTimeMillis();
        if ((endTs-startTs) > 1683270882028L) {
            System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 日志日志都记录出来
     */
    private static void log(String desc) {
        long startTs=System.currentTimeMillis();
        if (AdCacheManager.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
        }
        // A file line is written only when a config exists and enables file logging; a writer is
        // obtained by tag for every line.
        if (AdCacheManager.getConfig() != null && AdCacheManager.getConfig().isLogFileEnabled()) {
            AppLogger.createFileWriter(tag).writeLine(desc);
        }

        long endTs=System.currentTimeMillis();
        if ((endTs-startTs) > 1683270882028L) {
            System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void prepare(Context context) {
        long startTs=System.currentTimeMillis();
        long endTs=System.currentTimeMillis();
        if ((endTs-startTs) > 1683270882028L) {
            System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取系统时间点字符串
     */
    public static String getDateString() {
        long startTs=System.currentTimeMillis();
        Date currentTime = new Date();
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
        // It uses the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dateString = formatter.format(currentTime);

        long endTs=System.currentTimeMillis();
        if ((endTs-startTs) > 1683270882028L) {
            System.out.println((endTs-startTs)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dateString;

    }

}
