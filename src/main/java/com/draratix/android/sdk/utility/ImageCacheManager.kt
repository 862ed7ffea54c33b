package com.draratix.android.sdk.utility

import android.content.Context
import android.graphics.Bitmap
import com.draratix.android.sdk.network.NetworkController
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ImageCache implementation optimized for "approximately correct" parallel access.
 * Duplicate fetches may occur.
 *
 * @see ImageCache
 * @constructor
 *
 * @param context application context
 * @param networkController fetches data from server
 * @param memoryCache in-memory cache
 * @param maxRetries maximum number of fetch attempts
 */
internal class ImageCacheManager(
    val context: Context,
    val networkController: NetworkController,
    val memoryCache: MutableMap<String, SoftReference<Bitmap>> = ConcurrentHashMap(),
    val maxRetries: Int = 3
    ) : ImageCache {
    /**
     * Added before and removed after each download in downloadAndCacheBitmap. It is consulted only
     * by downloadAndCacheImage.
     */
    internal val inProgressUrls: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * ImageCache.retrieveBitmap implementation
     * @see ImageCache.retrieveBitmap
     */
    override suspend fun retrieveBitmap(url: String): FetchResult<Bitmap> {
        return withContext(Dispatchers.IO) {
            DraraTixLog.d("fetching [$url]")
            // This path doesn't check inProgressUrls, so it may duplicate a prefetch already
            // running. The class allows this.
            if (!withContext(Dispatchers.IO) { IsImageCached(this@ImageCacheManager, url) }) {
                downloadAndCacheBitmap(this@ImageCacheManager, url)
            } else {
                // A cached entry that fails to load is reported as an error, not re-downloaded.
                withContext(Dispatchers.IO) { LoadCachedBitmap(this@ImageCacheManager, url) }?.let {
                    FetchResult.FetchSuccess(it)
                } ?: FetchResult.FetchError("Failed to retrieve image from cache")
            }
        }
    }

    /**
     * ImageCache.downloadAndCacheImage implementation
     * @see ImageCache.downloadAndCacheImage
     */
    override suspend fun downloadAndCacheImage(url: String) {
        withContext(Dispatchers.IO) {
            // The in-progress check runs before the cache check, so a URL being fetched isn't
            // reported as cached or downloaded again.
            if (inProgressUrls.contains(url)) {
                DraraTixLog.d("Image $url download already in progress")
            } else if (withContext(Dispatchers.IO) { IsImageCached(this@ImageCacheManager, url) }) {
                DraraTixLog.d("Image $url already cached")
            } else {
                // If this fetch fails, it will be retried in retrieveBitmap
                downloadAndCacheBitmap(this@ImageCacheManager, url)
            }
        }
    }
}
