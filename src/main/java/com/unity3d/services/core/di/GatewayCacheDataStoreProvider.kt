/*
 * Each invoke resolves Context, then ISDKDispatchers, and passes both uncast to
 * provideGatewayCacheDataStore, which infers their types from its parameters. The class keeps
 * nothing but the registry between invokes.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.services.core.domain.ISDKDispatchers
import unnamed.ByteStringStoreOuterClass.ByteStringStore

/**
 * One of several DataStore<ByteStringStore> factories; only the provide function called differs,
 * so that call alone fixes which store is built.
 */
internal class GatewayCacheDataStoreProvider(private val registry: ServicesRegistry) : () -> DataStore<ByteStringStore> {
    override fun invoke(): DataStore<ByteStringStore> {
        return ServiceProvider.provideGatewayCacheDataStore(registry.resolveService(ServiceKey("", Context::class)), registry.resolveService(ServiceKey("", ISDKDispatchers::class)))
    }
}
