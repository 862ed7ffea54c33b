/*
 * A single method carries each error as a kind, a message and an integer severity.
 */
package com.draratix.android.sdk.analytics

import com.draratix.android.sdk.utility.SdkErrorType

/**
 * Receives the client errors that the SDK reports. The caller hands in its implementation.
 */
interface ClientErrorController {
    fun sendClientError(type: SdkErrorType, message: String, severity: Int)
}
