/*
 * Downloads an image by issuing GET requests through the cache manager's network controller and
 * decoding each response stream into a Bitmap. It repeats until a decode succeeds or maxRetries
 * attempts have been made, and returns null if none succeed.
 */
package com.draratix.android.sdk.utility

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.draratix.android.sdk.network.NetworkRequestOptions
import com.draratix.android.sdk.network.NetworkResult
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetch a bitmap from the server
 *
 * @param url image url
 * @param cacheManager cache object used for configuration
 * @return fetched bitmap, or null
 */
internal suspend fun fetchBitmap(url: String, cacheManager: ImageCacheManager): Bitmap? = withContext(Dispatchers.IO) {
    DraraTixLog.d("---fetchBitmap($url)")
    // The stream is closed once decoding ends, and decodeStream yields null for data it cannot
    // decode, which leaves the attempt counted as a failure.
    val openCallback: suspend (InputStream) -> Bitmap? = { stream ->
        stream.use { inStream ->
            BitmapFactory.decodeStream(inStream)
        }
    }

    var bitmap: Bitmap? = null
    var fetchAttempt = 0

    do {
        val result = cacheManager.networkController.request(url, null, "GET", NetworkRequestOptions(), openCallback)
        // Only a success result with a 2xx code is accepted; any other result leaves bitmap null
        // so that the loop tries again.
        if (result is NetworkResult.NetworkSuccess && result.code in 200..299) {
            bitmap = result.value
        } else {
            DraraTixLog.e("error fetching bitmap $url")
        }
        // The body always runs at least once, so a maxRetries of 3 allows at most three requests,
        // and a maxRetries of 0 or less still makes one.
        fetchAttempt++
    } while (fetchAttempt < cacheManager.maxRetries && bitmap == null)

    return@withContext bitmap
}
