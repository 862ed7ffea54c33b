/*
 * Opens the user consent DataStore of ByteStringStore through ServiceProvider, taking the Context
 * and dispatchers from their unnamed registry bindings.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.services.core.domain.ISDKDispatchers
import unnamed.ByteStringStoreOuterClass.ByteStringStore

internal class UserConsentDataStoreProvider(private val registry: ServicesRegistry) : () -> DataStore<ByteStringStore> {
    /**
     * Arguments are evaluated left to right, so a missing Context binding throws before the
     * dispatchers are looked up.
     */
    override fun invoke(): DataStore<ByteStringStore> {
        // Same inputs as the other ByteStringStore factories; provideUserConsentDataStore is what
        // selects the user consent store.
        return ServiceProvider.provideUserConsentDataStore(registry.resolveService(ServiceKey("", Context::class)), registry.resolveService(ServiceKey("", ISDKDispatchers::class)))
    }
}
