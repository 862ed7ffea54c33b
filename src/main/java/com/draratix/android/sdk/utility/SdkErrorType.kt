/*
 * One constant, the only kind any reported error can take.
 */
package com.draratix.android.sdk.utility

/**
 * The kinds of error that are reported through ClientErrorController.
 */
enum class SdkErrorType {
    HYPRErrorTypeJSONParsingFailure
}
