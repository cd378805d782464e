/*
 * Sends one fixed analytics event under eventKey, with a payload that holds only a name and the
 * version 26. Each call to report builds a new payload and tracks it at once.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.SensorsAnalyticsUtils
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object StatsReporter {

    private val eventKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun report() {
        val payload = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 26)
        SensorsAnalyticsUtils.trackEvent(eventKey, payload)
    }

    /**
     * A JSONException is printed, and the payload is still sent without the missing fields.
     */
    private fun buildEvent(name: String, version: Int): JSONObject {
        return JSONObject().apply {
            try {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), name)
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), version)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
