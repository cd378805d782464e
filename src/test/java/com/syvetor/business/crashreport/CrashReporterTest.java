package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.syvetor.vipgift.StringDecoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Crash reporting: the Application's start (AppBootstrap) installs CrashReporter as the default handler; an
 * uncaught exception is offered for report as a notification that opens CrashReportDialog with the crash text,
 * and is then passed on to the handler that was there before (which ends the process).
 * Past this the job stops at hidden strings (README): the crash log file, the dialog's notification service
 * and the report URL.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    private Thread.UncaughtExceptionHandler before;

    @After
    public void restoreHandler() {
        if (before != null) {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void uncaughtExceptionIsOfferedForReportAndPassedOn() throws Exception {
        CrashReporter reporter = (CrashReporter) Thread.getDefaultUncaughtExceptionHandler();
        reporter.disable();
        before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = Collections.synchronizedList(new ArrayList<>());
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        reporter.enable();

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        worker.start();
        worker.join();

        assertTrue(passedOn.stream().anyMatch(e -> "boom".equals(e.getMessage())));
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(CrashReportConstants.NOTIFICATION_ID);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CrashReportDialog.class.getName(), open.getComponent().getClassName());
        // the reporter and the dialog share the hidden extra key
        assertTrue(open.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})).contains("boom"));
    }
}
