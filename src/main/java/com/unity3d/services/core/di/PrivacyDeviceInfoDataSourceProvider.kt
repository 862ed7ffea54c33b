/*
 * Builds the PrivacyDeviceInfoDataSource through ServiceProvider, needing only the Android Context
 * from the registry; a non-Context entry under that key makes the cast throw.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource

internal class PrivacyDeviceInfoDataSourceProvider(private val registry: ServicesRegistry) : Function0<PrivacyDeviceInfoDataSource> {
    override operator fun invoke(): PrivacyDeviceInfoDataSource {
        return ServiceProvider.providePrivacyDeviceInfoDataSource(
            registry.resolveService(ServiceKey("", Context::class)) as Context)
    }
}
