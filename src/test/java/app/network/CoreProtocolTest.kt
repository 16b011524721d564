/*
 * Tests the OkHttpClient that Koin provides against a local BackendServer and a MockWebServer. The
 * first test sends a plain JSON request and reads plain JSON back. That passes only if the
 * client's interceptor encodes requests and decodes answers in a form the backend shares. The
 * second test shows that an answer not in that form is rejected, and that requests go out gzipped
 * with a domain header. The third test shows what happens when no backend is reachable.
 */
package app.network

import app.config.GlobalManager
import backend.BackendServer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.security.GeneralSecurityException

@RunWith(RobolectricTestRunner::class)
class CoreProtocolTest {
    @After
    fun tearDown() = GlobalContext.stop()

    /**
     * Fetches the client from Koin's global context, so every call gets the app's own
     * interceptors; tearDown stops the context after each test.
     */
    private fun client() = GlobalContext.get().get<OkHttpClient>(OkHttpClient::class, null, null)

    private fun post(url: okhttp3.HttpUrl) = client().newCall(Request.Builder().url(url)
        .post("""{"pkg":"com.dorrolio.tool"}""".toRequestBody("application/json".toMediaType())).build()).execute()

    @Test
    fun encryptedRoundTripThroughTheInterceptor() {
        val backend = BackendServer()
        val base = backend.start().toHttpUrl()
        try {
            // The answer parses as plain JSON, so the client has already decoded the backend's
            // reply.
            val json = JsonParser.parseString(post(base.resolve("configInfo")!!).body!!.string()).asJsonObject
            assertEquals(200, json["status"].asInt)
            assertEquals(3, json["adCfgs"].asJsonArray.size())
            post(base.resolve("client/useserver")!!).close()
            // The backend records each upload; entry 1 of the last one equals the JSON this test
            // sent, which proves the round trip.
            assertEquals("""{"pkg":"com.dorrolio.tool"}""", backend.uploads.last()[1])
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aPlainAnswerFails() {
        val server = MockWebServer()
        // The body is plain JSON in clear text. The client must fail the call with an IOException
        // caused by a GeneralSecurityException.
        server.enqueue(MockResponse().setBody("""{"status":200,"padding":"more than thirty-two bytes"}"""))
        server.start()
        try {
            post(server.url("/configInfo"))
            fail("a plain answer must not pass")
        } catch (e: IOException) {
            assertTrue(e.cause is GeneralSecurityException)
        } finally {
            server.shutdown()
        }
        // MockWebServer keeps recorded requests after shutdown, so the sent request can still be
        // inspected.
        val sent = server.takeRequest()
        assertEquals("gateway.sample-backend.example", sent.getHeader("domain"))
        val gzip = sent.body.readByteArray()
        // 0x1f is the first byte of every gzip stream, so the request body was compressed.
        assertEquals(0x1f, gzip[0].toInt())
    }

    @Test
    fun unreachableBackendLogsAndGivesNoConfig() {
        // No backend runs in this test, so the config call gives null and logs a Backstage_request
        // event whose status names the host it tried.
        assertNull(runBlocking { GlobalManager.getConfig() })
        val event = FirebaseAnalytics.loggedEvents.last { it.first == "Backstage_request" }
        assertTrue(event.second.getString("status")!!.contains("api.app.example"))
    }
}
