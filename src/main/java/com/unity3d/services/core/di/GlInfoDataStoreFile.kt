/*
 * Each invoke resolves the fixed name glinfo.pb through the Context given at construction, so
 * every store built from this delegate targets the same file.
 */
package com.unity3d.services.core.di

import android.content.Context

import androidx.datastore.dataStoreFile

import java.io.File

/** Delegate of [ServiceProvider.provideGlInfoDataStore] */
@Suppress("UNCHECKED_CAST", "Unused")
internal class GlInfoDataStoreFile(
    private val context: Context
): Function0<File> {

    /**
     * Points to datastore/glinfo.pb in the files directory. A new name leaves data already written
     * unread.
     */
    override fun invoke(): File {
        return context.dataStoreFile(fileName = "glinfo.pb")
    }
}
