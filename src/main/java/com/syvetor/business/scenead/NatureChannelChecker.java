/*
 * Decides whether the install counts as a natural channel by combining a process-wide flag with
 * the prejudge result passed in. The flag stays null until setNatureFlag sets it or it is loaded
 * from user preferences, and creating a checker resets it to null. check calls ensureNatureFlag,
 * which may block the calling thread while waiting, then reports true if the flag is true and
 * otherwise the result's isNatureChannel.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.deviceActivate.PrejudgeNatureBean;

import unnamed.PrejudgeChecker;

public class NatureChannelChecker implements PrejudgeChecker {

    //true表示自然量渠道
    public static Boolean natureFlag = null;

    public NatureChannelChecker() {
        natureFlag = null;
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void check(PrejudgeNatureBean result, ResultCallback callback) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (natureFlag == null));
        ensureNatureFlag();
        // A false or still-null flag falls through, so the external result decides.
        if (natureFlag != null && natureFlag) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(true);
        } else {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result.isNatureChannel);
            callback.onResult(result.isNatureChannel);
        }
    }

    public void ensureNatureFlag() {
        // Without a prompt record, the flag is awaited from another writer such as setNatureFlag:
        // at most 20 sleeps of 50 ms, about one second, ending early once it is set; i advances
        // only after an uninterrupted sleep.
        if (!PrefsManager.getInstance().hasPromptRecord()) {
            int i = 0;
            while (natureFlag == null && i < 20) {
                try {
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    Thread.sleep(50);
                    i++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + natureFlag);
        } else {
            if (natureFlag == null) {
                // Reads the stored value only when nothing is set in memory, and a missing key
                // gives false.
                natureFlag = PrefsHelper.getUserPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + natureFlag);
        }
    }

    public static void setNatureFlag(boolean natureChannel) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannel);
        NatureChannelChecker.natureFlag = natureChannel;
    }

}
