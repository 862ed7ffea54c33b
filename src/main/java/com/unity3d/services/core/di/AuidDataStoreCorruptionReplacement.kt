/*
 * The exception's cause and message are dropped. After recovery the store reads the same as one
 * whose data field was never set, since a protobuf bytes field defaults to empty.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.CorruptionException

import com.google.protobuf.ByteString

import unnamed.ByteStringStoreOuterClass.ByteStringStore

/** Delegate of [ServiceProvider.provideAuidDataStore] */
@Suppress("UNCHECKED_CAST", "Unused")
internal object AuidDataStoreCorruptionReplacement: Function1<CorruptionException, ByteStringStore> {

    /**
     * Called with a CorruptionException. It yields a store holding an empty ByteString, so reading
     * continues instead of failing.
     */
    override fun invoke(it: CorruptionException): ByteStringStore {
        return ByteStringStore.newBuilder().setData(ByteString.empty()).build()
    }
}
