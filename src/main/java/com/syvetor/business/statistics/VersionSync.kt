/*
 * Keeps the highest version confirmed by the server, both in memory and in the default MMKV store,
 * and sends a request only for versions above it. requestUpdate compares the given version with
 * the cached value, then queues a request whose success listener saves the new version back here.
 * A failure leaves the cache as it was.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV

object VersionSync {

    const val CODE_SERVER_ERROR = -4
    const val CODE_NETWORK_ERROR = -3
    const val CODE_TIMEOUT = -2
    const val CODE_UNKNOWN = -1

    @JvmField
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val versionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * -5 marks "not loaded", and readCachedVersion replaces it with the stored value on first use.
     */
    private var cachedVersion = -5

    fun setCachedVersion(version: Int) {
        saveVersion(version)
    }

    private fun readCachedVersion(): Int {
        // When MMKV is unavailable or holds no value, -5 is kept and storage is read again on the
        // next call.
        if (cachedVersion == -5) {
            val mmkv = MMKV.defaultMMKV()
            cachedVersion = if (mmkv != null) {
                mmkv.getInt(versionKey, -5)
            } else {
                -5
            }
        }
        return cachedVersion
    }

    private fun saveVersion(version: Int) {
        // Memory is updated before storage, so the new value applies in this process even if
        // defaultMMKV returns null.
        cachedVersion = version
        MMKV.defaultMMKV()?.putInt(versionKey, version)
        LogUtils.info(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
    }

    fun requestUpdate(version: Int) {
        LogUtils.info(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + readCachedVersion()
        )

        // For example, with a cached 3, a request for 3 or lower is skipped and 4 is queued. After
        // 4 succeeds it becomes the cache, so a repeated 4 is then skipped.
        if (version <= readCachedVersion()) {
            LogUtils.info(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        // Exceptions while building the listeners or queueing the request are logged, and nothing
        // is cached.
        try {
            val successListener = VersionSuccessListener(version)
            val errorListener = VersionErrorListener(version)
            VolleyHolder.getQueue().add(version, successListener, errorListener)
        } catch (e: Exception) {
            e.stackTrace
            LogUtils.error(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e)
        }
    }
}
