/*
 * Declares a URL-keyed bitmap cache plus helpers over ImageCacheManager's memoryCache, which holds
 * each bitmap through a SoftReference the collector may clear.
 */
package com.draratix.android.sdk.utility

import android.graphics.Bitmap
import java.lang.ref.SoftReference

/**
 * A cache of images fetched by URL.
 */
internal interface ImageCache {
    /**
     * Returns the image at [url], from the cache when it is there, else fetched and cached.
     */
    suspend fun retrieveBitmap(url: String): FetchResult<Bitmap>

    /**
     * Fetches and caches the image at [url] unless it is cached or being fetched already.
     */
    suspend fun downloadAndCacheImage(url: String)
}

internal fun StoreBitmap(bitmap: Bitmap, cacheManager: ImageCacheManager, url: String) {
    cacheManager.memoryCache[url] = SoftReference(bitmap)
}

/**
 * True while an entry for [url] is held, even one whose bitmap the collector has cleared.
 */
internal fun IsImageCached(cacheManager: ImageCacheManager, url: String): Boolean =
    cacheManager.memoryCache.containsKey(url)

/**
 * Null means either no entry or a cleared reference, so a true IsImageCached can still pair with a
 * null here.
 */
internal fun LoadCachedBitmap(cacheManager: ImageCacheManager, url: String): Bitmap? =
    cacheManager.memoryCache[url]?.get()
