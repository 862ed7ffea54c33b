/*
 * Resolves Context on each invoke and passes it to provideGetAdCacheAssetLoader, a top-level
 * function imported from the adplayer package rather than a ServiceProvider member.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.provideGetAdCacheAssetLoader

/**
 * Same Context lookup as the web view cache loader, but builds the ad cache loader.
 */
internal class GetAdAssetLoaderProvider(private val registry: ServicesRegistry) : () -> GetAdAssetLoader {
    override fun invoke(): GetAdAssetLoader {
        return provideGetAdCacheAssetLoader(registry.resolveService(ServiceKey("", Context::class)))
    }
}
