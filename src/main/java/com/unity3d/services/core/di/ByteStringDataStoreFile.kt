/*
 * Unlike the auid and glinfo delegates, the file name is a constructor argument. It is handed
 * unchanged to dataStoreFile on every invoke, so one class can back any number of differently
 * named stores.
 */
package com.unity3d.services.core.di

import android.content.Context

import androidx.datastore.dataStoreFile

import java.io.File

/** Delegate of [ServiceProvider.provideByteStringDataStore] */
@Suppress("UNCHECKED_CAST", "Unused")
internal class ByteStringDataStoreFile(
    private val context: Context,
    private val dataStoreFile: String
): Function0<File> {

    /**
     * The name comes from the caller. DataStore allows one active instance per file, so each store
     * needs its own name.
     */
    override fun invoke(): File {
        return context.dataStoreFile(fileName = dataStoreFile)
    }
}
