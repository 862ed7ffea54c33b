/*
 * Tests ImageCacheManager against a local JDK HttpServer that counts every request, so cache hits
 * can be told apart from network fetches. One context serves a 3x2 PNG and another a bodiless 500.
 * The tests cover one fetch followed by cached reuse, retries that end in FetchError, an entry
 * whose soft reference was cleared, and pre-caching through downloadAndCacheImage.
 */
package com.draratix.android.sdk.utility

import android.graphics.Bitmap
import com.draratix.android.sdk.network.NetworkController
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageCacheManagerTest {
    private val requests = AtomicInteger()
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    /**
     * Port 0 lets the OS choose a free port, which base reads back from server.address. The server
     * starts while the test instance is being built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/image.png") { exchange ->
            requests.incrementAndGet()
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        createContext("/broken.png") { exchange ->
            requests.incrementAndGet()
            // A length of -1 sends headers only, so the client sees the 500 status with no body.
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"
    private val cache = ImageCacheManager(RuntimeEnvironment.getApplication(), NetworkController())

    @After
    fun stop() = server.stop(0)

    @Test
    fun retrieveBitmapFetchesOnceThenServesFromTheCache() = runBlocking {
        val first = cache.retrieveBitmap("$base/image.png") as FetchResult.FetchSuccess
        assertEquals(3, first.value.width)
        val second = cache.retrieveBitmap("$base/image.png") as FetchResult.FetchSuccess
        // assertSame shows the second call returned the same Bitmap object from the cache, and a
        // count of 1 shows no second request was made.
        assertSame(first.value, second.value)
        assertEquals(1, requests.get())
    }

    @Test
    fun anHttpErrorIsTriedMaxRetriesTimesAndEndsInFetchError() = runBlocking {
        assertTrue(cache.retrieveBitmap("$base/broken.png") is FetchResult.FetchError)
        // Three requests match the retry limit named in the test. The empty memoryCache shows a
        // failed fetch leaves nothing cached.
        assertEquals(3, requests.get())
        assertTrue(cache.memoryCache.isEmpty())
    }

    @Test
    fun aClearedCacheEntryIsAnErrorAndIsNotFetchedAgain() = runBlocking {
        // A SoftReference holding null looks like an entry whose bitmap was reclaimed. Zero
        // requests shows the manager returns an error instead of fetching again.
        cache.memoryCache["$base/image.png"] = java.lang.ref.SoftReference<Bitmap>(null)
        assertTrue(cache.retrieveBitmap("$base/image.png") is FetchResult.FetchError)
        assertEquals(0, requests.get())
    }

    @Test
    fun downloadAndCacheImageCachesSoLaterCallsMakeNoRequest() = runBlocking {
        cache.downloadAndCacheImage("$base/image.png")
        cache.downloadAndCacheImage("$base/image.png")
        assertTrue(cache.retrieveBitmap("$base/image.png") is FetchResult.FetchSuccess)
        assertEquals(1, requests.get())
        // An empty inProgressUrls shows the URL leaves the in-flight set once its download
        // finishes.
        assertTrue(cache.inProgressUrls.isEmpty())
    }
}
