package com.draratix.android.sdk.utility

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadAndCacheBitmap(
    cacheManager: ImageCacheManager,
    url: String
): FetchResult<Bitmap> = withContext(Dispatchers.IO) {
    // While the URL is in this set, downloadAndCacheImage skips it. It is removed after storing,
    // or when the fetch or the store throws.
    cacheManager.inProgressUrls.add(url)

    val bitmap: Bitmap?
    try {
        bitmap = fetchBitmap(url, cacheManager)

        // Only a successfully fetched bitmap is stored. A null result stores nothing and maps to
        // FetchError.
        bitmap?.let {
            withContext(Dispatchers.IO) {
                StoreBitmap(it, cacheManager, url)
            }
        }
    } finally {
        cacheManager.inProgressUrls.remove(url)
    }

    bitmap.run {
        when (this) {
            null -> FetchResult.FetchError("Failed to download and cache image")
            else -> FetchResult.FetchSuccess(this)
        }
    }
}
