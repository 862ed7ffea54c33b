/*
 * T is covariant and NetworkFailure extends NetworkResult<Nothing>, so one failure value fits a
 * result of any value type.
 */
package com.draratix.android.sdk.network

/**
 * The outcome of a request: a response with its status code and what the callback read from its
 * body, or a failure where no response came.
 */
internal sealed class NetworkResult<out T> {
    data class NetworkSuccess<out T>(val code: Int, val value: T) : NetworkResult<T>()
    data class NetworkFailure(val error: Throwable) : NetworkResult<Nothing>()
}
