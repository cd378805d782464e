/*
 * Handles a failed version request by logging an error with the target version. The cached version
 * is not changed, so a later requestUpdate with the same version is sent again.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder

class VersionErrorListener(private val targetVersion: Int) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError?) {
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + targetVersion
        LogUtils.e(tag, msg)
    }
}
