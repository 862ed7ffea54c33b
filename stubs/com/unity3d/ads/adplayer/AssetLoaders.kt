// Stand-in for the ad SDK's ad player asset loaders (com.unity3d.ads.adplayer).
// Plain classes that hold what their providers pass, so that the graph a resolve builds can be
// read back; the SDK's own services are not rebuilt here.
package com.unity3d.ads.adplayer

import android.content.Context

class GetWebViewCacheAssetLoader(val context: Context)

class GetAdAssetLoader(val context: Context)

fun provideGetWebViewCacheAssetLoader(context: Context): GetWebViewCacheAssetLoader =
    GetWebViewCacheAssetLoader(context)

fun provideGetAdCacheAssetLoader(context: Context): GetAdAssetLoader = GetAdAssetLoader(context)
