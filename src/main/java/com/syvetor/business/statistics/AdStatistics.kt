/*
 * Counts how many reward-video ads were shown and clicked, keeps those counts in MMKV, and sends
 * them with ad details to analytics through SensorsAnalyticsUtils. The record methods add to the
 * counters after loading the stored totals when needed. reportAdInfo sends an event at once, while
 * reportDelayed schedules a fuller event, with the current page, 45 seconds later. Every public
 * entry point first ignores workers that are not reward videos. The counters live in the companion
 * object, so all callers of the singleton share one pair of totals for the whole process.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.LogUtils
import com.syvetor.business.utils.SensorsAnalyticsUtils
import com.syvetor.vipgift.StringDecoder
import com.polestar.core.adcore.core.AdWorker
import com.polestar.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppExecutor

/**
 * The constructor is private, so callers reach the single object through instance, which is
 * created on first access under a lock.
 */
class AdStatistics private constructor() {

    companion object {
        @JvmField
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val rewardEventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val deviceIdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val clickCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val countKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * A value of 0 means the click total has not been loaded yet, so readClickCount reads
         * storage while it stays 0.
         */
        private var clickCount = 0
        /**
         * Follows the same rule as clickCount, where 0 means not loaded; readShowCount applies it.
         */
        private var showCount = 0
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdStatistics() }

        val instance: AdStatistics
            get() = lazyInstance.value
    }

    fun recordShow(worker: AdWorker?) {
        if (!isRewardVideo(worker)) return

        // A stored total of 0 looks the same as "not loaded", so storage is read again until the
        // count leaves zero. For example, a stored 4 becomes 5 after this call.
        if (showCount == 0) {
            readShowCount()
        }
        showCount++

        val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The new total is written back on every call, so a restart resumes from it. Nothing is
        // written when mmkvWithID returns null.
        mmkv?.encode(countKey, showCount)

        val tag = logTag
        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + showCount
        LogUtils.info(tag, msg)
    }

    fun recordClick(worker: AdWorker?) {
        if (!isRewardVideo(worker)) return

        // The restored click total also depends on the saved date checked in readClickCount, so on
        // a new day the count starts again from 1.
        if (clickCount == 0) {
            readClickCount()
        }
        clickCount++

        val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        mmkv?.encode(clickCountKey, clickCount)

        val tag = logTag
        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount
        LogUtils.info(tag, msg)
    }

    /**
     * Logs the time of the request and schedules checkAndReport. The Runnable captures the worker
     * and placeId and uses them when it runs.
     */
    fun reportDelayed(worker: AdWorker?, placeId: String) {
        if (!isRewardVideo(worker)) return

        val now = TimeUtils.getNowString()
        if (now != null) {
            val tag = logTag
            val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + now
            LogUtils.info(tag, msg)
        }

        // The report is sent 45 seconds later
        AppExecutor.postDelayed(Runnable { checkAndReport(worker, placeId) }, 45000L)
    }

    /**
     * Runs on the delayed callback and reads both totals at that moment, so shows and clicks
     * recorded during the 45-second wait are included. The event uses version 2 and adds a page
     * label from getCurrentPage.
     */
    private fun checkAndReport(worker: AdWorker?, placeId: String) {
        val now = TimeUtils.getNowString()
        if (now != null) {
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + now
            LogUtils.info(tag, msg)
        }

        var placeIdInt = 0
        var appId = 0.0
        var confirmId = ""

        if (worker != null) {
            try {
                // A placeId that is not a plain integer, such as "12a", leaves placeIdInt at 0 and
                // the report still goes out.
                placeIdInt = placeId.toInt()
            } catch (_: Exception) { }

            val modle = worker.S()
            if (modle != null) {
                appId = modle.d()
                confirmId = modle.c()
            }
        }

        val event = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        // If any put throws, the remaining fields are skipped, but the partial event is still
        // tracked below.
        try {
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), readClickCount())
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), readShowCount())
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), appId)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), placeIdInt)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), confirmId)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getCurrentPage())
        } catch (_: Exception) { }

        SensorsAnalyticsUtils.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
    }

    /**
     * Sends a version-1 event at once, without the page label. The placeId parsing works as in
     * checkAndReport.
     */
    fun reportAdInfo(worker: AdWorker?, placeId: String) {
        if (!isRewardVideo(worker)) return

        var placeIdInt = 0
        var appId = 0.0
        var confirmId = ""

        if (worker != null) {
            try {
                placeIdInt = placeId.toInt()
            } catch (_: Exception) { }

            val modle = worker.S()
            if (modle != null) {
                appId = modle.d()
                confirmId = modle.c()
            }
        }
        sendReport(appId, placeIdInt, confirmId)
    }

    private fun sendReport(appId: Double, placeIdInt: Int, confirmId: String) {
        val event = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        try {
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), readClickCount())
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), readShowCount())
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), appId)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), placeIdInt)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), confirmId)
        } catch (_: Exception) { }

        // This event goes under rewardEventName, while the delayed report uses its own decoded
        // name.
        SensorsAnalyticsUtils.trackEvent(rewardEventName, event)
    }

    /**
     * Returns one of three labels. The first is for a foreground top activity whose localClassName
     * contains the decoded substring, matched case-sensitively. The second is for any other
     * foreground activity. The last is for when the app is in the background or has no top
     * activity.
     */
    private fun getCurrentPage(): String {
        if (AppUtils.isAppForeground()) {
            val activity = ActivityUtils.getTopActivity()
            if (activity != null) {
                val className = activity.localClassName
                return if (className.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Loads the stored show total only while the in-memory value is 0. If MMKV is unavailable, the
     * count stays 0 and is returned as it is.
     */
    private fun readShowCount(): Int {
        if (showCount == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (mmkv != null) {
                showCount = mmkv.decodeInt(countKey, 0)
            }
        }
        return showCount
    }

    private fun readClickCount(): Int {
        if (clickCount == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (mmkv != null) {
                // The stored count is only restored when it was saved on the current date
                val savedDate = mmkv.decodeString(deviceIdKey, "")
                val currentDate = DateUtils.getCurrentDateTime()
                // When the saved value equals today's DateUtils.getCurrentDateTime() string, the
                // stored total is restored. For any other value, including the empty default, the
                // count stays 0 and today's value is saved under deviceIdKey.
                if (savedDate == currentDate) {
                    clickCount = mmkv.decodeInt(clickCountKey, 0)
                } else {
                    mmkv.encode(deviceIdKey, DateUtils.getCurrentDateTime())
                }

                val tag = logTag
                val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + savedDate
                LogUtils.info(tag, msg)
            }
        }
        return clickCount
    }

    /**
     * Returns true only when worker and the values read from it are non-null and the type matches
     * AdSourceType.REWARD_VIDEO. Any null along the way gives false.
     */
    private fun isRewardVideo(worker: AdWorker?): Boolean {
        if (worker != null) {
            val modle = worker.S()
            if (modle != null) {
                val adType = modle.b()
                if (adType?.type == AdSourceType.REWARD_VIDEO.type) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Starts every event with the given name and version. A JSONException is printed, and the
     * object is returned with whatever fields were added.
     */
    private fun buildEvent(name: String, version: Int): JSONObject {
        val event = JSONObject()
        try {
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), name)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), version)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return event
    }
}
