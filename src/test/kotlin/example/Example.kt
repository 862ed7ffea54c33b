/*
 * Drives the SDK's utility functions and its service registry the way a host app would, under
 * Robolectric, printing each result instead of asserting it. It runs the string and URL helpers
 * first, with a client error controller that only prints, then the dp and colour helpers. Next it
 * writes a small PNG, hands it to the gallery helper and counts MediaStore rows. The same file is
 * then served from a local HTTP server so the image cache can fetch it. Last, it builds the
 * registry and shows which services Load was built from.
 */
package example

import android.graphics.Bitmap
import com.draratix.android.sdk.analytics.ClientErrorController
import com.draratix.android.sdk.network.NetworkController
import com.draratix.android.sdk.utility.ImageCacheManager
import com.draratix.android.sdk.utility.SdkErrorType
import com.draratix.android.sdk.utility.dpToPx
import com.draratix.android.sdk.utility.galleryAddPic
import com.draratix.android.sdk.utility.getValidUrl
import com.draratix.android.sdk.utility.md5
import com.draratix.android.sdk.utility.parseColor
import com.draratix.android.sdk.utility.toSpanned
import com.sun.net.httpserver.HttpServer
import com.unity3d.ads.core.domain.Load
import com.unity3d.services.core.di.ServiceKey
import com.unity3d.services.core.di.ServiceProvider
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The host app's part, under Robolectric: it hands the SDK its application Context and calls the
 * entry points, printing what comes back.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() = runBlocking {
        // The Robolectric application stands in for the Context a host would hand over. It serves
        // the dp conversion, the gallery, the image cache and the registry below.
        val context = RuntimeEnvironment.getApplication()
        println("md5(\"hello\") = ${md5("hello")}")
        // This error controller only prints, so any client error reported during the calls below
        // shows in the output beside the results.
        val errors = object : ClientErrorController {
            override fun sendClientError(type: SdkErrorType, message: String, severity: Int) =
                println("client error: $type, $message, severity $severity")
        }
        // The "broken" link holds a space, which a URL may not contain unescaped, so the two calls
        // show how a valid and an invalid link come out with the same fallback argument.
        val json = JSONObject("""{"page":"https://example.com/page","broken":"https://example.com/a b"}""")
        println("page url = ${getValidUrl(json, "page", "https://example.com/", errors)}")
        println("broken url = ${getValidUrl(json, "broken", "https://example.com/", errors)}")
        println("toSpanned = ${toSpanned("<b>Hello</b> world")}")
        // toHexString prints the parsed Int in hex so it can be read beside the input string.
        println("dpToPx(16) = ${dpToPx(16, context)}, \"FF000080\".parseColor() = ${Integer.toHexString("FF000080".parseColor())}")

        val picture = File(context.cacheDir, "picture.png")
        // Writes an 8×8 ARGB bitmap as PNG. The quality argument is ignored for PNG, which is
        // lossless.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        galleryAddPic(context, picture.path)
        // Counting rows on the primary external images volume shows whether galleryAddPic added an
        // entry. The !! fails at once if the query returns null.
        context.contentResolver.query(android.provider.MediaStore.Images.Media.getContentUri("external_primary"), null, null, null, null)!!
            .use { println("gallery rows after galleryAddPic: ${it.count}") }

        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // URL is built. A backlog of 0 takes the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/picture.png") { exchange ->
            val bytes = picture.readBytes()
            // The length is sent before the body, and closing the body ends the exchange.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val imageCache = ImageCacheManager(context, NetworkController())
        // The URL points at the local server started above, which answers with the bytes of
        // picture.png.
        println("retrieveBitmap = ${imageCache.retrieveBitmap("http://127.0.0.1:${server.address.port}/picture.png")}")
        // stop(0) shuts the server down without waiting for open exchanges.
        server.stop(0)

        val registry = ServiceProvider.initialize(context)
        // An empty name with Load's class picks the unnamed Load registration.
        val load: Load = registry.resolveService(ServiceKey("", Load::class))
        println("Load is built from ${load.getAdRequest}, ${load.getAdPlayerConfigRequest}, ${load.getRequestPolicy}, " +
            "${load.handleGatewayAdResponse}, ${load.sessionRepository}, ${load.gatewayClient}, ${load.adRepository}")
    }
}
