/*
 * Each invoke resolves the same fixed file name through the Context given at construction, so
 * every store built from this delegate targets one file.
 */
package com.unity3d.services.core.di

import android.content.Context

import androidx.datastore.dataStoreFile

import java.io.File

/** Delegate of [ServiceProvider.provideAuidDataStore] */
@Suppress("UNCHECKED_CAST", "Unused")
internal class AuidDataStoreFile(
    private val context: Context
): Function0<File> {

    /**
     * Resolves to datastore/auid.pb under the app's files directory. Renaming it leaves earlier
     * data unread.
     */
    override fun invoke(): File {
        return context.dataStoreFile(fileName = "auid.pb")
    }
}
