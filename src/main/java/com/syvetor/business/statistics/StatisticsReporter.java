/*
 * Sends a chain of funnel-stage analytics events through SensorsAnalyticsUtils.trackEvent, all
 * under one event name. buildPayload gives each event a stage name, an integer stage code and a
 * version-changed flag read once from PrefsManager. Each report method then records the stage it
 * sent in currentStage, a float whose fraction marks the sub-step and branch. reportStage1 and
 * reportStage3 stamp start times, which addTimings turns into elapsed milliseconds for stages 4 to
 * 7. AtomicBoolean guards let stages 4, 5, 6 and 7 go out at most once per loaded class, and stage
 * 7 is also dropped once stage 6 has been recorded.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.SensorsAnalyticsUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {
    /**
     * Event name passed to every trackEvent call in this class; stages are told apart only by
     * payload fields.
     */
    private static final String reportKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Sub-steps share a whole number and differ in the fraction, e.g. 2.11 and 2.12 are the two
     * branches of 2.1; the only comparison made on these values is the >= 6.0 test in
     * reportStage7.
     */
    private static final float STAGE_1_0 = 1.0f;
    private static final float STAGE_2_0 = 2.0f;
    private static final float STAGE_2_1 = 2.1f;
    private static final float STAGE_2_11 = 2.11f;
    private static final float STAGE_2_12 = 2.12f;
    private static final float STAGE_2_2 = 2.2f;
    private static final float STAGE_2_21 = 2.21f;
    private static final float STAGE_2_22 = 2.22f;
    private static final float STAGE_2_3 = 2.3f;
    private static final float STAGE_2_31 = 2.31f;
    private static final float STAGE_2_32 = 2.32f;
    private static final float STAGE_3_0 = 3.0f;
    private static final float STAGE_4_1 = 4.1f;
    private static final float STAGE_4_2 = 4.2f;
    private static final float STAGE_5_1 = 5.1f;
    private static final float STAGE_5_2 = 5.2f;
    private static final float STAGE_6_0 = 6.0f;
    private static final float STAGE_7_0 = 7.0f;

    /**
     * Starts at 0 and is written without synchronization by every report method, so reportStage7's
     * check reads whatever value this thread last sees.
     */
    private static float currentStage;
    /**
     * Stays 0 until markStageOneStart runs; if addTimings runs first, the elapsed field equals the
     * raw epoch milliseconds.
     */
    private static long firstBootMillis;
    /**
     * 0 means the second phase has not started, and addTimings then leaves its field out.
     */
    private static long cruiseStartMillis;
    /**
     * Boxed so that null can mean "not read yet"; see readCachedFlag.
     */
    private static Boolean cachedFlag;

    /**
     * Shared by reportStage6 and reportStage6Bare, so only the first of the two to run sends stage
     * 6.
     */
    private static final AtomicBoolean stage6Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage7Sent = new AtomicBoolean(false);

    /**
     * Shared by the 4_1 and 4_2 variants; stage5Sent likewise by 5_1 and 5_2, and the winner sets
     * which sub-stage currentStage records.
     */
    private static final AtomicBoolean stage4Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage5Sent = new AtomicBoolean(false);

    /**
     * The event goes out before markStageOneStart sets the clock, so calling this again resets the
     * baseline for all later elapsed fields.
     */
    public static void reportStage1() {
        JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        SensorsAnalyticsUtils.trackEvent(reportKey, obj);
        currentStage = STAGE_1_0;
        markStageOneStart();
    }

    public static void reportStage2() {
        JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        SensorsAnalyticsUtils.trackEvent(reportKey, obj);
        currentStage = STAGE_2_0;
    }

    public static void reportStage2_1() {
        // Codes 50 and 51 are reused by the 2.1, 2.2 and 2.3 steps, so only the stage name and
        // optional fields in the payload tell these events apart.
        JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        // An empty config string makes addOptionalFields skip the second field, so only the tier
        // field is added.
        addOptionalFields(obj, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalyticsUtils.trackEvent(reportKey, obj);
        currentStage = STAGE_2_1;
    }

    public static void reportStage2_1x(boolean isSingle) {
        JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String recommend = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The branch picks the config value sent and also which of the two sub-stage markers is
        // recorded below.
        String abTest = isSingle ?
                StringDecoder.decode(new byte[]{-2, -31, -105, -105, -97, -2}, new byte[]{}) :
                StringDecoder.decode(new byte[]{60, 67, 72, 47, 97, 85}, new byte[]{});
        addOptionalFields(obj, recommend, abTest);
        SensorsAnalyticsUtils.trackEvent(reportKey, obj);
        currentStage = isSingle ? STAGE_2_11 : STAGE_2_12;
    }

    public static void reportStage2_2() {
        JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(obj, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalyticsUtils.trackEvent(reportKey, obj);
        currentStage = STAGE_2_2;
    }

    public static void reportStage2_2x(boolean isSingle) {
        JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String recommend = StringDecoder.decode(new byte[]{}, new byte[]{});
        String abTest = isSingle ?
                StringDecoder.decode(new byte[]{113, 59, 24, 77, 16, 36}, new byte[]{}) :
                StringDecoder.decode(new byte[]{-32, 55, -108, 91, -67, 33}, new byte[]{});
        addOptionalFields(obj, recommend, abTest);
        SensorsAnalyticsUtils.trackEvent(reportKey, obj);
        currentStage = isSingle ? STAGE_2_21 : STAGE_2_22;
    }

    public static void reportStage2_3() {
        JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(obj, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalyticsUtils.trackEvent(reportKey, obj);
        currentStage = STAGE_2_3;
    }

    public static void reportStage2_3x(boolean isSingle) {
        JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String recommend = StringDecoder.decode(new byte[]{}, new byte[]{});
        String abTest = isSingle ?
                StringDecoder.decode(new byte[]{-7, -81, -112, -39, -104, -80}, new byte[]{}) :
                StringDecoder.decode(new byte[]{126, 24, 10, 116, 35, 14}, new byte[]{});
        addOptionalFields(obj, recommend, abTest);
        SensorsAnalyticsUtils.trackEvent(reportKey, obj);
        currentStage = isSingle ? STAGE_2_31 : STAGE_2_32;
    }

    public static void reportStage3() {
        JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        SensorsAnalyticsUtils.trackEvent(reportKey, obj);
        currentStage = STAGE_3_0;
        // The second-phase clock starts after stage 3 is sent, so only stages 4 and later carry
        // the second elapsed field.
        markStageTwoStart();
    }

    public static void reportStage4_1() {
        // compareAndSet lets exactly one caller through even when threads race; later calls to
        // either variant do nothing.
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(obj);
            SensorsAnalyticsUtils.trackEvent(reportKey, obj);
            currentStage = STAGE_4_1;
        }
    }

    public static void reportStage4_2() {
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(obj);
            SensorsAnalyticsUtils.trackEvent(reportKey, obj);
            currentStage = STAGE_4_2;
        }
    }

    public static void reportStage5_1(boolean freshUser) {
        if (stage5Sent.compareAndSet(false, true)) {
            JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTimings(obj);

            try {
                // If put fails the exception is only printed and the event is still sent without
                // this field.
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), freshUser);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SensorsAnalyticsUtils.trackEvent(reportKey, obj);
            currentStage = STAGE_5_1;
        }
    }

    public static void reportStage5_2(boolean freshUser) {
        if (stage5Sent.compareAndSet(false, true)) {
            JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTimings(obj);

            try {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), freshUser);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SensorsAnalyticsUtils.trackEvent(reportKey, obj);
            currentStage = STAGE_5_2;
        }
    }

    public static void reportStage6() {
        if (stage6Sent.compareAndSet(false, true)) {
            JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            addTimings(obj);
            SensorsAnalyticsUtils.trackEvent(reportKey, obj);
            currentStage = STAGE_6_0;
        }
    }

    /**
     * Same as reportStage6 but with no elapsed-time fields; it consumes the same once-only flag.
     */
    public static void reportStage6Bare() {
        if (stage6Sent.compareAndSet(false, true)) {
            JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            SensorsAnalyticsUtils.trackEvent(reportKey, obj);
            currentStage = STAGE_6_0;
        }
    }

    public static void reportStage7(String adSourceJson) {
        // Checked before compareAndSet, so a call blocked here leaves stage7Sent false and a later
        // call can still send stage 7 if currentStage is below 6.0 by then.
        if (currentStage >= STAGE_6_0) return;
        if (stage7Sent.compareAndSet(false, true)) {
            JSONObject obj = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            addTimings(obj);

            try {
                // Stored as a plain string; with Android's JSONObject a null value removes the
                // key, so a null argument sends no field.
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSourceJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SensorsAnalyticsUtils.trackEvent(reportKey, obj);
            currentStage = STAGE_7_0;
        }
    }

    /**
     * Always returns a non-null object; a failing put is printed and the object is returned with
     * whatever fields were already set.
     */
    private static JSONObject buildPayload(String stageName, int stageCode) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stageName);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stageCode);
            // The flag comes from readCachedFlag, so every event in the process carries the value
            // read on first use.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), readCachedFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Each value is added only when non-null and non-empty, so callers pass "" to skip a field.
     */
    private static void addOptionalFields(JSONObject obj, String tier, String config) {
        if (obj == null) return;
        try {
            if (!TextUtils.isEmpty(tier)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tier);
            }

            if (!TextUtils.isEmpty(config)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addTimings(JSONObject obj) {
        if (obj == null) return;
        try {
            // One timestamp feeds both fields: with firstBootMillis 10,000, cruiseStartMillis
            // 14,000 and now 20,000, the fields are 10,000 and 6,000.
            long now = System.currentTimeMillis();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - firstBootMillis);

            if (cruiseStartMillis > 0) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - cruiseStartMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the first call the value is fixed, so later changes in PrefsManager are not seen; the
     * check is unsynchronized and two threads may both read the preference.
     */
    private static boolean readCachedFlag() {
        if (cachedFlag == null) {
            cachedFlag = PrefsManager.getInstance().isVersionChanged();
        }
        return cachedFlag;
    }

    /**
     * Public, so it can also be called apart from reportStage1; the logged time and the stored
     * time come from separate clock reads and can differ slightly.
     */
    public static void markStageOneStart() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        firstBootMillis = System.currentTimeMillis();
    }

    /**
     * Sets the baseline for the second elapsed field; until this runs, addTimings omits that
     * field.
     */
    public static void markStageTwoStart() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        cruiseStartMillis = System.currentTimeMillis();
    }
}
