/*
 * Creates a new AlternativeFlowReader on each invoke, backed by the JsonStorage that the registry
 * holds under the key named after StorageType.PUBLIC.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.services.core.device.StorageManager
import com.unity3d.services.core.misc.JsonStorage

internal class AlternativeFlowReaderProvider(private val registry: ServicesRegistry) : Function0<AlternativeFlowReader> {
    override operator fun invoke(): AlternativeFlowReader {
        // The key uses the enum constant's name, so renaming PUBLIC changes which registry entry
        // resolves here.
        return AlternativeFlowReader(
            registry.resolveService(ServiceKey(StorageManager.StorageType.PUBLIC.name, JsonStorage::class)) as JsonStorage)
    }
}
