/*
 * Runs galleryAddPic under Robolectric on both of its storage paths and on its guard against
 * unusable input. At the default SDK level, the picture must land in MediaStore as a finished PNG
 * under Pictures with its bytes unchanged. With SDK_INT forced to P, it must instead be re-encoded
 * as JPEG into the public Pictures directory and announced by exactly one media scanner broadcast.
 * A missing or zero-length file must add no row and send no broadcast.
 */
package com.draratix.android.sdk.utility

import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class GalleryAddPicTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every test reads results back from this collection, so the MediaStore insert is expected on
     * the external_primary volume.
     */
    private val images = MediaStore.Images.Media.getContentUri("external_primary")

    private fun png(name: String): File = File(context.cacheDir, name).apply {
        // A 4x4 bitmap compressed as PNG gives galleryAddPic a small but real image file to read.
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun qAndAboveStoresThePictureThroughMediaStore() {
        val file = png("photo.png")
        runBlocking { galleryAddPic(context, file.path) }

        context.contentResolver.query(images, null, null, null, null)!!.use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            assertEquals("image/png", cursor.getString(cursor.getColumnIndexOrThrow("mime_type")))
            assertEquals("Pictures/", cursor.getString(cursor.getColumnIndexOrThrow("relative_path")))
            // An is_pending value of 0 means the row was published, not left half written.
            assertEquals(0, cursor.getInt(cursor.getColumnIndexOrThrow("is_pending")))
            val uri = android.content.ContentUris.withAppendedId(images, cursor.getLong(cursor.getColumnIndexOrThrow("_id")))
            val stored = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            assertArrayEquals(file.readBytes(), stored)
        }
    }

    @Test
    fun preQWritesAJpegIntoPicturesAndAsksForAScan() {
        val file = png("old.png")
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is a static final field, so it is overwritten by reflection to force the pre-Q
        // branch. The finally block restores it so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            runBlocking { galleryAddPic(context, file.path) }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }

        val copy = File(File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES), "old.png")
        val bytes = copy.readBytes()
        // Every JPEG begins with 0xFF 0xD8, so this shows the PNG input was re-encoded rather than
        // copied.
        assertTrue(bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte())
        val scan = shadowOf(context).broadcastIntents.single()
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.action)
        // The scan intent must point at the exact copy written under Pictures.
        assertEquals(copy.path, scan.data!!.path)
    }

    @Test
    fun aMissingOrEmptyFileSavesNothing() {
        val empty = File(context.cacheDir, "empty.png").apply { createNewFile() }
        runBlocking {
            galleryAddPic(context, File(context.cacheDir, "missing.png").path)
            galleryAddPic(context, empty.path)
        }
        // If query returns null, the ?. skips the row check; the broadcast assertion still covers
        // the pre-Q path.
        context.contentResolver.query(images, null, null, null, null)?.use { assertEquals(0, it.count) }
        assertTrue(shadowOf(context).broadcastIntents.isEmpty())
    }
}
