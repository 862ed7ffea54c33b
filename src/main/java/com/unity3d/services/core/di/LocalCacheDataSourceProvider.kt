/*
 * Supplies a CacheDataSource as a newly constructed AndroidLocalCacheDataSource on each call, with
 * no registry dependencies, unlike RemoteCacheDataSourceProvider.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidLocalCacheDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource

internal object LocalCacheDataSourceProvider : Function0<CacheDataSource> {
    override operator fun invoke(): CacheDataSource {
        return AndroidLocalCacheDataSource()
    }
}
