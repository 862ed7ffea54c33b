/*
 * Builds the loader through a top-level function imported from the adplayer package rather than a
 * ServiceProvider member, holding only the registry between invokes.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.adplayer.provideGetWebViewCacheAssetLoader

/**
 * Context is looked up from the registry at invoke time and handed to
 * provideGetWebViewCacheAssetLoader.
 */
internal class GetWebViewCacheAssetLoaderProvider(private val registry: ServicesRegistry) : () -> GetWebViewCacheAssetLoader {
    override fun invoke(): GetWebViewCacheAssetLoader {
        return provideGetWebViewCacheAssetLoader(registry.resolveService(ServiceKey("", Context::class)))
    }
}
