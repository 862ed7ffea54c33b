/*
 * Builds the StaticDeviceInfoDataSource through ServiceProvider from the Context, three
 * ByteStringDataSource entries and the AnalyticsDataSource.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.AnalyticsDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource

internal class StaticDeviceInfoDataSourceProvider(private val registry: ServicesRegistry) : Function0<StaticDeviceInfoDataSource> {
    override operator fun invoke(): StaticDeviceInfoDataSource {
        // The three ByteStringDataSource lookups share a type and differ only by name, and
        // provideStaticDeviceInfoDataSource takes them by position, so their order here fixes
        // which store fills which parameter; reordering them would silently cross the stores
        // without any type error.
        return ServiceProvider.provideStaticDeviceInfoDataSource(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("idfi.pb", ByteStringDataSource::class)) as ByteStringDataSource,
            registry.resolveService(ServiceKey("auid.pb", ByteStringDataSource::class)) as ByteStringDataSource,
            registry.resolveService(ServiceKey("glinfo.pb", ByteStringDataSource::class)) as ByteStringDataSource,
            registry.resolveService(ServiceKey("", AnalyticsDataSource::class)) as AnalyticsDataSource)
    }
}
