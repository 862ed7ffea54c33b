/*
 * Supplies the JsonStorage for StorageType.PRIVATE by delegating creation to
 * ServiceProvider.provideJsonStorage; the public counterpart differs only in the storage type
 * passed.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.StorageManager
import com.unity3d.services.core.misc.JsonStorage

internal object PrivateJsonStorageProvider : Function0<JsonStorage> {
    override operator fun invoke(): JsonStorage {
        return ServiceProvider.provideJsonStorage(StorageManager.StorageType.PRIVATE)
    }
}
