/*
 * Handles a successful version request by logging and storing targetVersion through
 * VersionSync.setCachedVersion. The response body is never read, so any success counts.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject

class VersionSuccessListener(private val targetVersion: Int) : Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject?) {
        handleSuccess(response)
    }

    private fun handleSuccess(response: JSONObject?) {
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + targetVersion
        LogUtils.info(tag, msg)
        // Once stored, requestUpdate skips this version and every lower one.
        VersionSync.setCachedVersion(targetVersion)
    }
}
