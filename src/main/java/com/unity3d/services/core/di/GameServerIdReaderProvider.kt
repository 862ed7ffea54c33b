/*
 * Creates a GameServerIdReader on each call over the JsonStorage held under the StorageType.PUBLIC
 * name, the same key that AlternativeFlowReaderProvider and MediationDataSourceProvider resolve.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.services.core.device.StorageManager
import com.unity3d.services.core.misc.JsonStorage

internal class GameServerIdReaderProvider(private val registry: ServicesRegistry) : Function0<GameServerIdReader> {
    override operator fun invoke(): GameServerIdReader {
        return GameServerIdReader(
            registry.resolveService(ServiceKey(StorageManager.StorageType.PUBLIC.name, JsonStorage::class)) as JsonStorage)
    }
}
