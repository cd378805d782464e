/*
 * Reads an enabled flag from the default SharedPreferences and switches the CrashReporter
 * singleton on or off from it. init must run first: it stores the context, registers this object
 * as a preference listener, and starts reporting unless the flag is false. startReporting gives
 * CrashReporter the report URI, interaction mode, notification/dialog resources and application
 * context, and only then calls enable(). Later changes to the flag restart or disable reporting.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CrashReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener 
{
	protected static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Bundle keys under which buildResourceBundle stores resource ids for CrashReporter.
	 */
	public static final String NOTIF_ICON_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String NOTIF_TICKER_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String NOTIF_TITLE_KEY =  StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String NOTIF_TEXT_KEY =  StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DIALOG_ICON_KEY =  StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DIALOG_TITLE_KEY =  StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DIALOG_TEXT_KEY =  StringDecoder.decode(new byte[]{}, new byte[]{});  
    public static final String SENDER_KEY =  StringDecoder.decode(new byte[]{}, new byte[]{});  
    public static final String ACTION_KEY =  StringDecoder.decode(new byte[]{}, new byte[]{});  
    public static final String FLAG_KEY=  StringDecoder.decode(new byte[]{}, new byte[]{});  
    
    private static final String ENABLED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Context context = null;
    
    /**
     * Set in init; the change listener reads through this field rather than its argument.
     */
    SharedPreferences prefs = null;
    
    public void init(Context context){
        this.context = context;
        // Android keeps preference listeners weakly, so this object must stay referenced elsewhere
        // or callbacks stop.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        prefs.registerOnSharedPreferenceChangeListener(this);
        
        boolean enabled = false;
        try {
            // A missing key counts as enabled. A non-boolean stored value makes getBoolean throw,
            // which leaves enabled false.
            enabled = prefs.getBoolean(ENABLED_KEY, true);
        } catch (Exception e) {
            //eat exceptions
        }
        if(enabled){
            startReporting();
        }else{
            CrashLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    private void startReporting() {
        CrashLog.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        CrashReporter cr = CrashReporter.getInstance();
        // Every setter runs before enable() so the reporter starts with complete settings.
        cr.setReportUri(getReportUri());
        cr.setInteractionMode(getInteractionMode());
        cr.setResources(buildResourceBundle());
        cr.setContext(context.getApplicationContext());
        cr.enable();
    }
	
    public Uri getReportUri(){
        // The URI is a fixed prefix, getReportUrl(), then a fixed suffix, so subclasses change
        // only the middle part.
        return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getReportUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
	
    /**
     * 重写该方法来设置bug报警的http地址
     * @return the report url
     */
    public String getReportUrl(){
        return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

    /**
     * 设置报警形式
     */
    ReportingInteractionMode getInteractionMode(){
        // Package-private and overridable; subclasses may return a different
        // ReportingInteractionMode.
        return ReportingInteractionMode.NOTIFICATION;
    }

    public Bundle buildResourceBundle(){
        Bundle resourceBundle = new Bundle();
        // Values are resource ids, not text: platform drawables for icons, app strings for
        // wording.
        resourceBundle.putInt(NOTIF_ICON_KEY, android.R.drawable.stat_notify_error);
        resourceBundle.putInt(NOTIF_TICKER_KEY, R.string.crash_notif_ticker_text);
        resourceBundle.putInt(NOTIF_TITLE_KEY, R.string.crash_notif_title);
        resourceBundle.putInt(NOTIF_TEXT_KEY, R.string.crash_notif_text);
        resourceBundle.putInt(DIALOG_ICON_KEY, android.R.drawable.ic_dialog_info);
        resourceBundle.putInt(DIALOG_TITLE_KEY, R.string.crash_dialog_title);
        resourceBundle.putInt(DIALOG_TEXT_KEY, R.string.crash_dialog_text);
        return resourceBundle;
    }
    
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys are ignored. Turning the flag on again runs startReporting again, re-applying
        // every setting.
        if(ENABLED_KEY.equals(key)){
            Boolean enabled = false;
            try {
                // Same rules as init: default true, false if the read throws, which then disables
                // reporting.
                enabled = prefs.getBoolean(ENABLED_KEY, true);
            } catch (Exception e) {
                // ignore
            }
            
            if(enabled){
                startReporting();
            }else{
                CrashReporter.getInstance().disable();
            }
        }
        
    }
}
