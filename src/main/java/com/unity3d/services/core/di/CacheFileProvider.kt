/*
 * Builds CacheFile on each invoke from two registry lookups, CacheRepository and
 * SendDiagnosticEvent. They are passed without casts, so their types are inferred from
 * provideCacheFile's parameters.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class CacheFileProvider(private val registry: ServicesRegistry) : () -> CacheFile {
    override fun invoke(): CacheFile {
        // CacheRepository and SendDiagnosticEvent are resolved here;
        // ServiceProvider.provideCacheFile decides how they are combined.
        return ServiceProvider.provideCacheFile(registry.resolveService(ServiceKey("", CacheRepository::class)), registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)))
    }
}
