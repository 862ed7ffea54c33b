/*
 * Stand-alone helpers that share no state and need no particular call order. They hash text, map
 * display rotation to an orientation constant, measure free space on the data partition, pick a
 * usable URL out of JSON with a fallback, render HTML into styled text and test whether a media
 * file can be prepared.
 */
package com.draratix.android.sdk.utility

import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Environment
import android.os.Build
import android.os.StatFs
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.Surface
import androidx.appcompat.app.AppCompatActivity
import com.draratix.android.sdk.analytics.ClientErrorController
import java.io.IOException
import java.net.URISyntaxException
import java.net.URL
import java.security.MessageDigest
import org.json.JSONException
import org.json.JSONObject

/**
 * Each digest byte becomes two lowercase hex digits, so the result is always 32 characters;
 * Kotlin's toByteArray encodes the input as UTF-8.
 */
fun md5(data: String): String {
    val md = MessageDigest.getInstance("MD5")
    return md.digest(data.toByteArray()).joinToString("") { byte -> "%02x".format(byte) }
}

@Suppress("DEPRECATION")
fun getScreenOrientation(activity: AppCompatActivity): Int {
    val rotation = activity.windowManager.defaultDisplay.rotation
    val displayMetrics = DisplayMetrics()
    (activity.windowManager.defaultDisplay).getMetrics(displayMetrics)
    val width = displayMetrics.widthPixels
    val height = displayMetrics.heightPixels

    // The device's natural orientation is portrait when it is taller than wide at 0/180 degrees
    // or wider than tall at 90/270 degrees.
    return if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width ||
        (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height
    ) {
        // A device whose natural orientation is portrait maps rotation directly, so ROTATION_90
        // reports LANDSCAPE.
        when (rotation) {
            Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            else -> {
                DraraTixLog.e("Unknown screen orientation. Defaulting to portrait.")
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    } else {
        // This branch treats the natural orientation as landscape, so each rotation shifts by a
        // quarter turn and ROTATION_90 gives PORTRAIT; a square display also lands here, because
        // neither strict comparison holds.
        when (rotation) {
            Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            else -> {
                DraraTixLog.e("Unknown screen orientation. Defaulting to landscape.")
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }
}

fun getAvailableStorageBytes(): Long {
    val stat = StatFs(Environment.getDataDirectory().path)
    // Both factors are Long, so the product does not overflow Int on large volumes.
    val bytesAvailable = stat.blockSizeLong * stat.availableBlocksLong
    return bytesAvailable
}

/**
 * Returns the URL stored under [key], or [defaultUrl] when it is missing, empty or invalid.
 */
@Throws(JSONException::class)
internal fun getValidUrl(
    json: JSONObject,
    key: String,
    defaultUrl: String,
    clientErrorController: ClientErrorController
): String {
    // The bare lookup throws when key is absent, so a missing key returns defaultUrl before any
    // string is read.
    try {
        json[key]
    } catch (e: JSONException) {
        return defaultUrl
    }
    val urlString = JsonHelper.getStringOrNull(key, json)

    return when {
        // A value that comes back null or empty falls back to defaultUrl with only a debug log and
        // no client error.
        urlString.isNullOrEmpty() -> {
            DraraTixLog.d("URL for $key is null or empty")
            defaultUrl
        }
        else -> {
            try {
                // A malformed string makes URL throw MalformedURLException, which is an
                // IOException; the error is logged and reported, and the resulting null falls
                // through to defaultUrl.
                URL(urlString)
            } catch (e: IOException) {
                "URL for $key is invalid".let {
                    DraraTixLog.e(it)
                    clientErrorController.sendClientError(
                        SdkErrorType.HYPRErrorTypeJSONParsingFailure,
                        it,
                        3
                    )
                }
                null
            }?.let { urlObject ->
                try {
                    // toURI applies stricter syntax than URL, so a space in the path passes URL
                    // construction but fails here, and the function returns defaultUrl.
                    urlObject.toURI()
                } catch (e: URISyntaxException) {
                    "URL for $key contains invalid characters".let {
                        DraraTixLog.e(it)
                        clientErrorController.sendClientError(
                            SdkErrorType.HYPRErrorTypeJSONParsingFailure, it,
                            3
                        )
                    }
                    return defaultUrl
                }
                // The string read from JSON is returned as it was, not a normalized form, once
                // both checks pass.
                urlString
            } ?: defaultUrl
        }
    }
}

@Suppress("DEPRECATION")
internal fun toSpanned(spanText: String): Spanned {
    // The CSS-colors flag exists only from N onward, so older devices use the single-argument
    // form.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(spanText, Html.FROM_HTML_OPTION_USE_CSS_COLORS)
    } else {
        Html.fromHtml(spanText)
    }
}

@Suppress("TooGenericExceptionCaught")
internal fun isMediaPlayable(mediaFilePath: String): Boolean {
    var mp: MediaPlayer? = null
    // Preparing a MediaPlayer on the path is the playability test: any exception, such as a
    // missing file or an unsupported format, yields false. The finally block releases the player
    // whether or not preparation succeeded.
    return try {
        mp = MediaPlayer()
        mp.apply {
            setDataSource(mediaFilePath)
            prepare()
        }
        true
    } catch (ex: Exception) {
        false
    } finally {
        mp?.release()
    }
}
