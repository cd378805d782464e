/*
 * Keeps the Application passed to init in a protected field and returns it from both
 * ApplicationProvider getters. The getters are final, so subclasses share this storage but cannot
 * change how it is read. Call init before either getter; until then both return null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseApplicationProvider implements ApplicationProvider {
    /**
     * Written only by init and readable by subclasses directly; init may be called again to
     * replace it.
     */
    protected Application mApplication;

    @Override
    public void init(Application application) {
        
        long start =  System.currentTimeMillis();
        this.mApplication = application;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1683270881698L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final Application getApplication() {
        
        long start = System.currentTimeMillis();
        Application result =  mApplication;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1683270881698L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public final Context getApplicationContext() {
        
        long start = System.currentTimeMillis();
        // The Application is returned as the Context because Application extends Context, so no
        // separate context is kept.
        Application result =  mApplication;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1683270881698L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
