/*
 * Builds a debug panel model with one editable entry and two buttons, appended in that order. The
 * first button creates an AdWorker for a fixed SceneAdRequest, attaches a listener through b, then
 * calls z, and the listener's onAdLoaded calls a with the captured activity. The edit entry
 * follows the same sequence with the typed value as the request and adds toasts at the start, on
 * load and on failure. The last button only passes the activity to j.b.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.polestar.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdListenerAdapter;

public class AdDebugModelFactory {

    /**
     * The activity passed in here is captured by both button callbacks, while the edit entry
     * resolves its own activity from the click context instead.
     */
    public DebugModel createModel(Activity activity) {
        DebugModelItem ads = new DebugModelItemButtonFac()
            .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {

                @Override
                public void onClick(Context context) {
                    final AdWorker adWorker = new AdWorker(activity, new SceneAdRequest(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // The listener is attached before z is called, and its callback refers back to
                    // this same adWorker, which is why the variable is final.
                    adWorker.b(new AdListenerAdapter(){
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // This uses the activity given to createModel, not the context passed
                            // to onClick.
                            adWorker.a(activity);
                        }
                    });
                    adWorker.z();
                }
            });
        //输入广告位ID，加载并展示广告
        DebugModelItem keyEdit = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})) {

                    /**
                     * 获取默认值
                     */
                    @Override
                    public String defaultValue() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    /**
                     * 值发生了改变
                     */
                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // TextUtils.isEmpty treats both null and "" as empty, so either one shows
                        // a toast and returns false without creating any worker.
                        if (TextUtils.isEmpty(newValue)){
                            ToastUtils.makeText(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        final Activity targetActivity = ActivityUtils.getActivityByContext(context);
                        // The typed text is used directly as the request value, with no trimming
                        // or other checks beyond the emptiness test above.
                        final AdWorker worker = new AdWorker(targetActivity, new SceneAdRequest(newValue));
                        ToastUtils.makeText(targetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        worker.b(new AdListenerAdapter(){
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                ToastUtils.makeText(targetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                                worker.a(targetActivity);
                            }

                            @Override
                            public void onAdFailed(String errorCode) {
                                super.onAdFailed(errorCode);
                                // The failure toast shows the raw errorCode and uses the
                                // application context rather than targetActivity.
                                ToastUtils.makeText(AppHelper.getApplication(), errorCode, Toast.LENGTH_SHORT).show();
                            }
                        });
                        worker.z();
                        // Any non-empty input returns true as soon as z has been called, whatever
                        // the later load outcome is.
                        return true;
                    }
                }
        );
        DebugModelItem clearCache = new DebugModelItemButtonFac()
            .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {

                @Override
                public void onClick(Context context) {
                    // No listener or toast is involved here, so this button gives no visible
                    // feedback of its own.
                    com.polestar.core.adcore.core.j.b(activity);
                }
            });

        // Items are appended as keyEdit, ads, clearCache, which differs from the order in which
        // they were created above.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(keyEdit)
                .appendItem(ads)
                .appendItem(clearCache);
    }
}
