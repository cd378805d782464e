/*
 * Serves as the shared base for ad loaders that must render against an Activity. The constructor
 * resolves the Activity once, from the given context or else the top Activity. Later code reads
 * that field: checkActivity gates loading on it, isSupportCache reports it, and subclasses hand it
 * to their SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

public abstract class ActivityAdLoader extends AdLoader {
    public Activity activity;
    /**
     * These defaults stay -100 and empty until a subclass stores a platform error, so a failure
     * report made without one carries them.
     */
    public int errorCode = -100;
    public String errorMessage = "";

    public ActivityAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
        this.activity = ActivityUtils.getActivityByContext(context);
        if (this.activity == null) {
            this.activity = ActivityUtils.getTopActivity();
        }

    }

    public void notifyShowFailed(int code, String message) {
        if (this.adListener != null) {
            // Listeners implementing IAdListener2 get the code and message wrapped in ErrorInfo. A
            // plain IAdListener gets only the no-argument callback, so the code and message are
            // dropped.
            if (this.adListener instanceof IAdListener2) {
                ((IAdListener2)this.adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                this.adListener.onAdShowFailed();
            }
        }

    }

    public boolean checkActivity() {
        if (this.activity == null) {
            AppLogger.logInfo(AD_LOG_TAG, "Bingomobi不支持使用非Activity类型的context！");
            // Moves on to the next source and records the failure. Callers must stop loading when
            // this method returns false.
            this.loadNext();
            this.loadFailStat("Bingomobi不支持使用非Activity类型的context！");
            if (com.polestar.core.adcore.core.j.b().N()) {
                Toast.makeText(this.context, "" + this.sceneAdId + " Bingomobi不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean isSupportCache() {
        return this.activity != null;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
