/*
 * Builds the DataStore kept in the PRIVACY_FSM file from the registry's Context and dispatchers,
 * with no migrations and no corruption handler.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.services.core.domain.ISDKDispatchers
import unnamed.ByteStringStoreOuterClass.ByteStringStore

/**
 * Registered under the PRIVACY_FSM name, which is the key the store is resolved by.
 */
internal class PrivacyFsmDataStoreProvider(private val registry: ServicesRegistry) : () -> DataStore<ByteStringStore> {
    override fun invoke(): DataStore<ByteStringStore> {
        // Context and dispatchers match the other store factories; providePrivacyFsmDataStore is
        // what makes this the privacy FSM store.
        return ServiceProvider.providePrivacyFsmDataStore(registry.resolveService(ServiceKey("", Context::class)), registry.resolveService(ServiceKey("", ISDKDispatchers::class)))
    }
}
