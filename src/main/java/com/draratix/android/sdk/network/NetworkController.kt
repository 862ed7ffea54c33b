/*
 * Runs one blocking HTTP exchange on the IO dispatcher and wraps the status code with whatever the
 * caller's callback read. On failure it wraps the IOException that ended the exchange. The
 * callback reads while the connection is still open, because disconnect runs only after it
 * returns.
 */
package com.draratix.android.sdk.network

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Makes HTTP requests with HttpURLConnection.
 */
internal class NetworkController {
    /**
     * Sends [body], when there is one, to [url] with [method]. The callback reads the response
     * body, or the error body for a status of 400 and above.
     */
    suspend fun <T> request(
        url: String,
        body: String?,
        method: String,
        options: NetworkRequestOptions,
        callback: suspend (InputStream) -> T
    ): NetworkResult<T> = withContext(Dispatchers.IO) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = method
                if (body != null) {
                    connection.doOutput = true
                    // Kotlin's toByteArray encodes as UTF-8, and use closes the output stream
                    // before the response code is requested.
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                val code = connection.responseCode
                // getInputStream throws for codes from 400 up, hence the error stream, which may
                // be null.
                val stream = if (code < 400) connection.inputStream else connection.errorStream
                NetworkResult.NetworkSuccess(code, callback(stream ?: ByteArrayInputStream(ByteArray(0))))
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            NetworkResult.NetworkFailure(e)
        }
    }
}
