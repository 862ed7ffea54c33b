/*
 * Calls the GetLatestWebViewConfiguration constructor directly with one registry lookup, so every
 * invoke returns a distinct instance. That instance wraps whatever the registry yields for
 * WebviewConfigurationDataSource at that time.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration

/**
 * Resolves WebviewConfigurationDataSource when invoked, not when constructed, so it must be
 * registered before first invoke.
 */
internal class GetLatestWebViewConfigurationProvider(private val registry: ServicesRegistry) : () -> GetLatestWebViewConfiguration {
    override fun invoke(): GetLatestWebViewConfiguration {
        return GetLatestWebViewConfiguration(registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class)))
    }
}
