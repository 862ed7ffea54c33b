/*
 * @JvmStatic lets Java call d and e without INSTANCE, and @JvmOverloads gives Java an e that takes
 * only the message.
 */
package com.draratix.android.sdk.utility

import android.util.Log

/**
 * The SDK's log. Every message goes through android.util.Log under one tag.
 */
object DraraTixLog {
    private const val TAG = "DraraTix"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    @JvmOverloads
    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}
