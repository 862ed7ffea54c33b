/*
 * Builds a remote CacheDataSource by wrapping the registry's HttpClient in a new
 * AndroidRemoteCacheDataSource per call; it shares the CacheDataSource type with
 * LocalCacheDataSourceProvider, so only registry names separate them.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidRemoteCacheDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.services.core.network.core.HttpClient

internal class RemoteCacheDataSourceProvider(private val registry: ServicesRegistry) : Function0<CacheDataSource> {
    override operator fun invoke(): CacheDataSource {
        return AndroidRemoteCacheDataSource(
            registry.resolveService(ServiceKey("", HttpClient::class)) as HttpClient)
    }
}
