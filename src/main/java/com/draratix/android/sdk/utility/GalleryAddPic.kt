/*
 * Checks that the file at filePath exists and is not empty, then passes it on the IO dispatcher to
 * one of two helpers, chosen by whether the device runs Android Q or later.
 */
package com.draratix.android.sdk.utility

import android.content.Context
import android.os.Build
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun galleryAddPic(context: Context, filePath: String) {
    File(filePath).let { file ->
        if (!file.exists() || file.length() == 0L) {
            DraraTixLog.d("No file found to save.")
            return
        }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        withContext(Dispatchers.IO) {
            AddToGalleryQAndAbove(context, filePath, null).invokeSuspend(Unit)
        }
    } else {
        withContext(Dispatchers.IO) {
            AddToGalleryPreQ(context, filePath, null).invokeSuspend(Unit)
        }
    }
}
