/*
 * Decides whether this device may claim a gift. It uses a day counter and a per-day activity
 * counter stored in user preferences, along with a JSON rule list stored there too.
 * checkGiftEligibility reads these values and picks the rule whose deviceTail matches the last
 * character of the device ID. It may then advance the counters against today's date and commit
 * them, before passing the rule's two mode codes and the counters to canClaimByStreak. Any missing
 * value, unmatched rule or exception yields false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.net.NetRequestParams;

import java.util.Date;
import java.util.List;

import unnamed.GiftRule;

/**
 * 礼包领取资格判断工具类
 */
public class GiftEligibility {

    /**
     * 判断用户是否有资格领取礼包
     * @param shouldIncrementDay 是否更新并保存天数和活跃次数
     * @return 是否有资格领取，true有资格，false无资格
     */
    public static boolean checkGiftEligibility(boolean shouldIncrementDay) {
        // 获取SharedPreferences实例
        PrefsHelper userPrefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());

        // 读取SharedPreferences中的值
        int keepNum = userPrefs.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        // Each stored value has its own marker for "absent": -1 for the two counters and an empty
        // string for the day and the JSON.
        int activeNum = userPrefs.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String prefsDay = userPrefs.getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String configJson = userPrefs.getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        // 记录相关情况
        LogUtils.logd(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + keepNum
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + activeNum
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + prefsDay);
        LogUtils.logd(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + configJson);

        // All four values must already be stored, because this method never creates them; a device
        // with none of them is never eligible.
        if (TextUtils.isEmpty(prefsDay) || keepNum == -1 || activeNum == -1 || TextUtils.isEmpty(configJson)) {
            LogUtils.logd(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {
            // 解析配置JSON
            List<GiftRule> configList = JSON.parseArray(configJson, GiftRule.class);
            // A null list ends the check with false, while a parse error throws and reaches the
            // catch at the end.
            if (configList == null) {
                LogUtils.logd(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // 获取用户设备ID
            String deviceId = NetRequestParams.getDeviceId(AppHelper.getApplication());
            if (TextUtils.isEmpty(deviceId)) {
                LogUtils.logd(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // 获取设备ID的最后一位
            String lastDigit = deviceId.substring(deviceId.length() - 1);

            // The device ID is non-empty here, so lastDigit is exactly its final character; rules
            // are matched against that one-character string.
            Integer giftType = null;
            Integer giftNum = null;

            // 遍历配置列表，查找对应的配置
            for (GiftRule config : configList) {
                // The first rule with an equal deviceTail wins and later duplicates are ignored.
                // The match is case-sensitive, and a null deviceTail never matches.
                if (lastDigit.equals(config.deviceTail)) {
                    // keepMode becomes the day code and activeMode the activity code for
                    // canClaimByStreak.
                    giftType = config.keepMode;
                    giftNum = config.activeMode;
                    LogUtils.logd(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + config.deviceTail
                            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + giftType
                            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + giftNum);
                    break;
                }
            }

            // Both codes stay null when no rule matched the device tail, and that case is not
            // eligible.
            if (giftType == null || giftNum == null) {
                return false;
            }

            // 判断是否有资格领取礼包
            String currentDay = DateUtils.formatDate(new Date());
            // The formatted current day is compared with the stored day string; the difference
            // drives the counter update and the -1 check below.
            int daysDiff = DateUtils.daysBetween(currentDay, prefsDay);

            LogUtils.logd(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDay
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + prefsDay
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + daysDiff);

            // A result of -1 returns false at once, before any counter is changed or committed.
            if (daysDiff == -1) {
                LogUtils.logd(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            } else {
                // When shouldIncrementDay is false, the stored keepNum and activeNum are judged as
                // they are, even if they no longer match today. When it is true, canClaimByStreak
                // gets the updated values.
                if (shouldIncrementDay) {
                    // Example: if daysBetween gives 2, newKeepDays is 3. A stored keepNum of 3
                    // means this day was already counted, so activeNum goes from 2 to 3. A stored
                    // keepNum of 2 means a new day, so keepNum becomes 3 and activeNum restarts at
                    // 1.
                    int newKeepDays = daysDiff + 1;
                    if (keepNum == newKeepDays) {
                        activeNum += 1;
                    } else {
                        keepNum = newKeepDays;
                        activeNum = 1;
                        // keepNum is written only when it changes, while activeNum is written on
                        // both paths.
                        userPrefs.putInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), keepNum);
                    }
                    // 更新活跃次数
                    userPrefs.putInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), activeNum);
                    // Each call with true on the same day adds one to the stored activeNum, so
                    // repeated calls raise it.
                    userPrefs.commit();
                    LogUtils.logd(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + activeNum
                            + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + keepNum);
                }

                // 根据配置判断用户是否满足礼包领取条件
                boolean eligibility = canClaimByStreak(giftType, giftNum, keepNum, activeNum);
                LogUtils.logi(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + eligibility);
                return eligibility;
            }
        } catch (Exception e) {
            // Any exception above, such as a JSON parse error, is printed and treated as not
            // eligible.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 根据天数和活跃次数判断用户是否可以领取礼包
     * @param giftType 天数的判断方式（0：大于1，1：等于1，2：不限）
     * @param giftNum 活跃次数的判断方式（0：大于1，1：等于1，2：不限）
     * @param keepNum 距记录日期的天数（含当天）
     * @param activeNum 当天的活跃次数
     * @return 是否可以领取礼包
     */
    public static boolean canClaimByStreak(int giftType, int giftNum, int keepNum, int activeNum) {
        // Each branch combines the day test chosen by giftType with the activity test chosen by
        // giftNum using AND. Example: giftType 0 and giftNum 1 with keepNum 3 and activeNum 1
        // gives true, while activeNum 2 gives false.
        if (giftType == 0 && giftNum == 0) {
            LogUtils.logi(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return keepNum > 1 && activeNum > 1;
        }
        if (giftType == 0 && giftNum == 1) {
            LogUtils.logi(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return keepNum > 1 && activeNum == 1;
        }
        if (giftType == 0 && giftNum == 2) {
            LogUtils.logi(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With giftNum 2 the activity count is ignored, so only keepNum decides.
            return keepNum > 1;
        }
        if (giftType == 1 && giftNum == 0) {
            LogUtils.logi(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return keepNum == 1 && activeNum > 1;
        }
        // A keepNum of 0 or below fails both the greater-than-1 and equals-1 tests, so only
        // giftType 2 accepts it; the same holds for activeNum with giftNum.
        if (giftType == 1 && giftNum == 1) {
            LogUtils.logi(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return keepNum == 1 && activeNum == 1;
        }
        if (giftType == 1 && giftNum == 2) {
            LogUtils.logi(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return keepNum == 1;
        }
        if (giftType == 2 && giftNum == 0) {
            LogUtils.logi(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With giftType 2 the day count is ignored, so only activeNum decides.
            return activeNum > 1;
        }
        if (giftType == 2 && giftNum == 1) {
            LogUtils.logi(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return activeNum == 1;
        }
        if (giftType == 2 && giftNum == 2) {
            LogUtils.logi(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When both codes are 2, the gift is granted whatever the counters are.
            return true;
        }
        // Any code outside 0 to 2 returns false, even when the other code is valid; for example
        // giftType 3 with giftNum 2 returns false.
        return false;
    }
}
