/*
 * Each invoke resolves CacheRepository, then SendDiagnosticEvent, and hands both uncast to
 * provideGetIfFileCache, whose result is returned as GetIsFileCache. Nothing is kept between
 * invokes besides the registry reference.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class GetIsFileCacheProvider(private val registry: ServicesRegistry) : () -> GetIsFileCache {
    override fun invoke(): GetIsFileCache {
        // Builds GetIsFileCache through provideGetIfFileCache, using the same two dependencies as
        // the cache file and clear cache factories.
        return ServiceProvider.provideGetIfFileCache(registry.resolveService(ServiceKey("", CacheRepository::class)), registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)))
    }
}
