/*
 * Assembles the CacheRepository through ServiceProvider.provideCacheRepository from four registry
 * entries: the dispatchers, two CacheDataSource instances and the Context.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.services.core.domain.ISDKDispatchers

internal class CacheRepositoryProvider(private val registry: ServicesRegistry) : Function0<CacheRepository> {
    override operator fun invoke(): CacheRepository {
        // The two CacheDataSource lookups differ only by the names "local" and "remote", and the
        // factory takes its arguments by position, so swapping these lines would hand each role to
        // the other source.
        return ServiceProvider.provideCacheRepository(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
            registry.resolveService(ServiceKey("local", CacheDataSource::class)) as CacheDataSource,
            registry.resolveService(ServiceKey("remote", CacheDataSource::class)) as CacheDataSource,
            registry.resolveService(ServiceKey("", Context::class)) as Context)
    }
}
