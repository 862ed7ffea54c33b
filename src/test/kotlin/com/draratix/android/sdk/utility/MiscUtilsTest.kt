/*
 * Exercises the utility functions under Robolectric: md5 hex output, screen orientation from
 * display size, free storage from StatFs, URL validation with error reporting, HTML to Spanned,
 * media playability, dp and px conversion, and hex colour parsing. Robolectric shadows fix the
 * display, StatFs and MediaPlayer behaviour, so each expected value follows from inputs set in the
 * test itself.
 */
package com.draratix.android.sdk.utility

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Environment
import android.text.style.StyleSpan
import android.view.Surface
import androidx.appcompat.app.AppCompatActivity
import com.draratix.android.sdk.analytics.ClientErrorController
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MiscUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun md5IsLowercaseHexOfTheUtf8Bytes() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", md5(""))
        // The non-ASCII character checks that the string is hashed as UTF-8 bytes.
        assertEquals("be50e8478cf24ff3595bc7307fb91b50", md5("héllo"))
    }

    /**
     * The display's size and rotation are set before the activity is built, so
     * getScreenOrientation reads these values.
     */
    private fun orientation(width: Int, height: Int, rotation: Int): Int {
        val display = shadowOf(ShadowDisplay.getDefaultDisplay())
        display.setWidth(width)
        display.setHeight(height)
        display.setRotation(rotation)
        return getScreenOrientation(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
    }

    @Test
    fun screenOrientationFollowsTheNaturalOrientationOfTheScreen() {
        // In all four cases the result follows the longer side, whatever the rotation: 480x800
        // gives portrait and 800x480 gives landscape, at both 0 and 90.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, orientation(480, 800, Surface.ROTATION_0))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, orientation(800, 480, Surface.ROTATION_90))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, orientation(800, 480, Surface.ROTATION_0))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, orientation(480, 800, Surface.ROTATION_90))
    }

    @Test
    fun availableStorageIsBlockSizeTimesAvailableBlocks() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2_000_000, 1_500_000, 1_000_000)
        // The expected 4096 is the StatFs shadow's default block size, multiplied by the 1,000,000
        // available blocks registered above. The total and free counts play no part.
        assertEquals(4096L * 1_000_000, getAvailableStorageBytes())
    }

    @Test
    fun validUrlFallsBackToTheDefaultAndReportsBadUrls() {
        val errors = mutableListOf<Triple<SdkErrorType, String, Int>>()
        val controller = object : ClientErrorController {
            override fun sendClientError(type: SdkErrorType, message: String, severity: Int) {
                errors += Triple(type, message, severity)
            }
        }
        val json = JSONObject(
            """{"good":"https://example.com/a?b=1","empty":"","nothing":null,"bad":"nota url","space":"https://example.com/a b"}"""
        )
        // Each call reads one key from the JSON, using the default URL when the value can't be
        // used.
        fun url(key: String) = getValidUrl(json, key, "https://default", controller)

        assertEquals("https://example.com/a?b=1", url("good"))
        assertEquals("https://default", url("missing"))
        assertEquals("https://default", url("empty"))
        assertEquals("https://default", url("nothing"))
        // Missing, empty and null values fall back to the default silently, with no error
        // reported.
        assertTrue(errors.isEmpty())
        assertEquals("https://default", url("bad"))
        assertEquals("https://default", url("space"))
        // Only malformed values are reported, in call order, as JSON parsing failures with
        // severity 3. A space inside an otherwise valid URL gets its own message.
        assertEquals(
            listOf(
                Triple(SdkErrorType.HYPRErrorTypeJSONParsingFailure, "URL for bad is invalid", 3),
                Triple(SdkErrorType.HYPRErrorTypeJSONParsingFailure, "URL for space contains invalid characters", 3)
            ),
            errors
        )
    }

    @Test
    fun toSpannedStylesHtml() {
        val spanned = toSpanned("<b>bold</b> text")
        assertEquals("bold text", spanned.toString())
        val span = spanned.getSpans(0, spanned.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, span.style)
        // A span end of 4 means the bold style covers only "bold", characters 0 to 3.
        assertEquals(4, spanned.getSpanEnd(span))
    }

    @Test
    fun mediaIsPlayableOnlyWhenThePlayerCanPrepareIt() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/clip.mp4"), ShadowMediaPlayer.MediaInfo(1000, 0))
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/broken.mp4"), java.io.IOException("bad"))
        val players = mutableListOf<ShadowMediaPlayer>()
        // The create listener collects the shadow of every MediaPlayer built, so the final check
        // can see all three players.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        assertTrue(isMediaPlayable("/sdcard/clip.mp4"))
        assertFalse(isMediaPlayable("/sdcard/broken.mp4"))
        // This source has neither media info nor an exception registered, so the shadow cannot
        // prepare it.
        assertFalse(isMediaPlayable("/sdcard/unknown.mp4"))
        // Every player is released, the ones that failed too.
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.END), players.map { it.state })
    }

    @Test
    fun dpAndPxFollowTheDensityAndRounding() {
        // hdpi is density 1.5, so 3 dp is 4.5 px, rounded to 5, and 3 px is exactly 2 dp. Zero,
        // negative input and a null context all give 0.
        RuntimeEnvironment.setQualifiers("hdpi")
        assertEquals(5, dpToPx(3, context))
        assertEquals(0, dpToPx(0, context))
        assertEquals(0, dpToPx(-2, context))
        assertEquals(0, dpToPx(3, null))
        assertEquals(2f, pxToDp(3, context))
        assertEquals(0f, pxToDp(-1, context))
    }

    @Test
    fun parseColorReadsRrggbbaaAndRrggbb() {
        // Eight digits are read as RRGGBBAA, so the trailing 80 is alpha and moves to the front of
        // the ARGB int. Six digits give an opaque colour.
        assertEquals(Color.argb(0x80, 0xFF, 0, 0), "FF000080".parseColor())
        assertEquals(Color.GREEN, "00FF00".parseColor())
    }
}
