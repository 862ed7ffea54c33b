/*
 * Builds the DynamicDeviceInfoDataSource through ServiceProvider from the registry's Context and
 * LifecycleDataSource. The second lookup relies on a LifecycleDataSource entry of the interface
 * type that AndroidLifecycleDataSourceProvider returns.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource

internal class DynamicDeviceInfoDataSourceProvider(private val registry: ServicesRegistry) : Function0<DynamicDeviceInfoDataSource> {
    override operator fun invoke(): DynamicDeviceInfoDataSource {
        return ServiceProvider.provideDynamicDeviceInfoDataSource(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("", LifecycleDataSource::class)) as LifecycleDataSource)
    }
}
