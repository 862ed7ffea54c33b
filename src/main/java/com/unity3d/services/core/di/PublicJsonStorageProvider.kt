/*
 * Supplies the JsonStorage for StorageType.PUBLIC via ServiceProvider.provideJsonStorage; several
 * providers in this package resolve JsonStorage by this type's name.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.StorageManager
import com.unity3d.services.core.misc.JsonStorage

internal object PublicJsonStorageProvider : Function0<JsonStorage> {
    override operator fun invoke(): JsonStorage {
        return ServiceProvider.provideJsonStorage(StorageManager.StorageType.PUBLIC)
    }
}
