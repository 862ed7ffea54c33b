/*
 * Calls the GetCachedAsset constructor directly rather than a ServiceProvider function, so each
 * invoke returns a new GetCachedAsset over whatever the registry currently yields.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.GetCachedAsset

internal class GetCachedAssetProvider(private val registry: ServicesRegistry) : () -> GetCachedAsset {
    override fun invoke(): GetCachedAsset {
        // Argument order is CacheRepository then Context; both are resolved on every invoke.
        return GetCachedAsset(registry.resolveService(ServiceKey("", CacheRepository::class)), registry.resolveService(ServiceKey("", Context::class)))
    }
}
