/*
 * Builds the DataStore for the IDFI file from the registry's Context, its dispatchers and two
 * named DataMigration entries. It hands them to provideIdfiDataStore, where DataStore runs the
 * migrations in the order passed.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import com.unity3d.services.core.domain.ISDKDispatchers
import unnamed.ByteStringStoreOuterClass.ByteStringStore

/**
 * Written as a function type so that initialize can register it as the factory under the IDFI
 * name.
 */
internal class IdfiDataStoreProvider(private val registry: ServicesRegistry) : () -> DataStore<ByteStringStore> {
    override fun invoke(): DataStore<ByteStringStore> {
        // Two DataMigration registrations of the same type are told apart only by key name; the
        // install info migration is passed before the default one.
        return ServiceProvider.provideIdfiDataStore(registry.resolveService(ServiceKey("", Context::class)), registry.resolveService(ServiceKey("", ISDKDispatchers::class)), registry.resolveService(ServiceKey("unityads-installinfo", DataMigration::class)), registry.resolveService(ServiceKey("default-migration", DataMigration::class)))
    }
}
