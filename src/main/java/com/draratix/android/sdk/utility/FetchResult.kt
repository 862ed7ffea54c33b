/*
 * Covariant T lets FetchError, typed FetchResult<Nothing>, serve as a result for any value type.
 */
package com.draratix.android.sdk.utility

/**
 * The outcome of a fetch: the value, or a message that tells why there is none.
 */
sealed class FetchResult<out T> {
    data class FetchSuccess<out T>(val value: T) : FetchResult<T>()
    data class FetchError(val message: String) : FetchResult<Nothing>()
}
