/*
 * Activity that asks the user whether to send a crash report whose text arrives as an Intent
 * extra. onCreate reads that text, wires the confirm button to sendReport and cancel to finish,
 * and cancels the crash notification by CrashReportConstants.NOTIFICATION_ID. sendReport starts a
 * CrashReporter.ReportTask carrying the text and the application context, then closes the screen.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {
    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    String crashInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.layout_crash);

        crashInfo = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // finish() does not return early, so the buttons are still wired and the notification
        // still cancelled.
        if(crashInfo == null){
            finish();
        }
        
        Button sureBtn = (Button) findViewById(R.id.sure_report);
        Button cancelBtn = (Button) findViewById(R.id.cancel_report);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReport();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        dismissNotification();
    }

    protected void dismissNotification() {
      NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      notificationManager.cancel(CrashReportConstants.NOTIFICATION_ID);
   }
    
    private void sendReport(){
        try{
            CrashReporter cr = CrashReporter.getInstance();
            // ReportTask is an inner class, so it is created against the singleton instance.
            CrashReporter.ReportTask task = cr.new ReportTask();
            task.setCrashInfo(crashInfo);
            // The application context lets the task outlive this Activity, which finishes right
            // after.
            task.setContext(getApplicationContext());
            task.start();
            
        }catch (Exception e) {
            // A failure to start the task is only logged; the Activity still closes.
            CrashLog.error(TAG, "", e);
        }
        finish();
    }
    
    private void dismiss(){
        finish();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        crashInfo = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this,intent);

    }
}
