/*
 * Builds ClearCache through provideClearCache. Arguments run left to right with CacheRepository
 * first, so if that lookup throws, SendDiagnosticEvent is never looked up.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class ClearCacheProvider(private val registry: ServicesRegistry) : () -> ClearCache {
    override fun invoke(): ClearCache {
        // Shares CacheRepository and SendDiagnosticEvent with the other cache factories; both are
        // resolved on each invoke, not held here.
        return ServiceProvider.provideClearCache(registry.resolveService(ServiceKey("", CacheRepository::class)), registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)))
    }
}
