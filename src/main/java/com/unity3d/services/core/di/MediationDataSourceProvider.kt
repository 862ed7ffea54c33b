/*
 * Builds the MediationDataSource through ServiceProvider from the JsonStorage registered under the
 * StorageType.PUBLIC name. The name is needed in the key because the JsonStorage class alone does
 * not tell the public store apart from the private one.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.services.core.device.StorageManager
import com.unity3d.services.core.misc.JsonStorage

internal class MediationDataSourceProvider(private val registry: ServicesRegistry) : Function0<MediationDataSource> {
    override operator fun invoke(): MediationDataSource {
        return ServiceProvider.provideMediationDataSource(
            registry.resolveService(ServiceKey(StorageManager.StorageType.PUBLIC.name, JsonStorage::class)) as JsonStorage)
    }
}
