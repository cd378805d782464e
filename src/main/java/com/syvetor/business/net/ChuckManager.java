/*
 * Keeps one process-wide ChuckInterceptor and an on/off flag for it in PrefsHelper preferences.
 * getInstance creates the object once from the application context. The constructor applies a
 * boolean, read under a StringDecoder key and defaulting to false, to the interceptor's
 * notification. setEnabled writes the flag under key and passes the same value to
 * showNotification, so the stored flag and the notification change together. getInterceptor hands
 * out that single interceptor.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.readystatesoftware.chuck.ChuckInterceptor;

public class ChuckManager {

     private static final String key = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ChuckInterceptor chuckInterceptor;

    public static ChuckManager getInstance(Context context){

        // Double-checked locking. It works only because instance is volatile, so another thread
        // never sees a half-built object.
        if(instance==null){
            synchronized (ChuckManager.class){
                if(instance==null){
                    // The application context is taken so the singleton never holds on to an
                    // Activity passed by the caller.
                    instance=new ChuckManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private static  volatile ChuckManager instance;

    private ChuckManager(Context context){
        chuckInterceptor=new ChuckInterceptor(context);
        chuckInterceptor.showNotification(PrefsHelper.getInstance(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
    }

    public boolean isEnabled(){
       // Returns false when the flag has never been written.
       return  PrefsHelper.getInstance(AppHelper.getApplication()).getBoolean(key,false);
    }

    public void setEnabled(boolean isEnable){
        PrefsHelper help = PrefsHelper.getInstance(AppHelper.getApplication());
        help.putBoolean(key,isEnable);
        help.commit();
        this.chuckInterceptor.showNotification(isEnable);
    }

    public ChuckInterceptor getInterceptor() {
        return chuckInterceptor;
    }
}
