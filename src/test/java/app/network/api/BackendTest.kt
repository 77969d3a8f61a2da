/*
 * Tests a Retrofit client against a local MockWebServer, and also checks Koin scoping, version
 * comparison and grid drawing. For each test, setUp starts a fresh server, publishes its root URL
 * as the api.host system property, stores the channel and reqimei preferences, and only then
 * builds the RemoteApi through ServiceProvider. A network test queues a canned reply, makes the
 * call inside runBlocking, and then uses takeRequest to check the request that was sent and the
 * common query parameters every endpoint carries. tearDown clears the property and stops the
 * server, so no test sees the previous test's host.
 */
package app.network.api

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import app.core.firebase.Presenter
import app.core.firebase.data.Repository
import app.util.version.PreferenceKeys
import app.util.version.VersionInfo
import app.util.version.VersionUtils
import app.util.version.safeApiCall
import com.app.model.ChannelConfig
import com.client.app.MainView
import com.data.bean.Feedback
import com.google.gson.Gson
import com.network.api.model.ApiResult
import com.wellalor.qodend.GridLineView
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Backend client against a local MockWebServer, the Koin definitions, VersionUtils and GridLineView,
 * under Robolectric (the app's App gives the context and starts Koin).
 */
@RunWith(RobolectricTestRunner::class)
class BackendTest {

    /**
     * JUnit 4 creates a new test instance for each test method, so every test gets its own server
     * and its own queue of responses.
     */
    private val server = MockWebServer()
    /**
     * Assigned only in setUp, so reading it before setUp runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var api: RemoteApi

    @Before
    fun setUp() {
        // Binds the server to a free local port before its URL is read on the next line.
        server.start()
        System.setProperty("api.host", server.url("/").toString())
        // takeRequest expects this value back as the channel query parameter.
        PreferenceKeys.put("cpt_chl", "store")
        // takeRequest expects this value back as the reqimei query parameter.
        PreferenceKeys.put("reqimei", "imei-1")
        // Built last, after the host property and both preferences are in place.
        api = ServiceProvider(1).service
    }

    @After
    fun tearDown() {
        // Clearing the property keeps the stopped server's address from reaching a later test in
        // the same JVM.
        System.clearProperty("api.host")
        server.shutdown()
    }

    /**
     * MockResponse defaults to status 200, and queued replies are served in the order they were
     * queued.
     */
    private fun answer(json: String) = server.enqueue(MockResponse().setBody(json))

    /** The next request, checked for method, path and every common param. */
    private fun takeRequest(path: String): RecordedRequest {
        // Waits up to 5 seconds. takeRequest returns null if no request arrived, and the !! then
        // fails the test with a NullPointerException.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        val url = request.requestUrl!!
        assertEquals("POST", request.method)
        // encodedPath begins with "/", so the path passed in must not.
        assertEquals("/$path", url.encodedPath)
        // The brand must equal the device manufacturer lowercased with the default locale.
        assertEquals(Build.MANUFACTURER.lowercase(Locale.getDefault()), url.queryParameter("brand"))
        // Checks only that reqtime parses as a positive Long, not its exact value, since it
        // changes on every call.
        assertTrue(url.queryParameter("reqtime")!!.toLong() > 0)
        assertEquals("mfwf", url.queryParameter("reqAppSource"))
        // appver is the version name with its dots removed; for example, "1.2.3" is sent as "123".
        assertEquals(VersionInfo.getAppVersionName().replace(".", ""), url.queryParameter("appver"))
        assertEquals("imei-1", url.queryParameter("reqimei"))
        assertEquals("store", url.queryParameter("channel"))
        return request
    }

    /**
     * Gson reads the JSON object into an untyped Map, so the tests below compare it with maps of
     * plain string values.
     */
    private fun jsonBody(request: RecordedRequest) = Gson().fromJson(request.body.readUtf8(), Map::class.java)

    @Test
    fun getProtocolConfigPostsWithoutBodyAndParsesTheList() {
        answer("""{"code":200,"msg":"ok","data":[{"protocolType":1,"protocolUrl":"http://localhost/p","channel":"store"}]}""")
        val response = runBlocking { api.getProtocolConfig() }!!
        // The server records the request before it replies, so the request can be taken after the
        // call returns. A bodySize of 0 means this POST carries no body.
        assertEquals(0L, takeRequest("ntyyap/agmbrv/protocol/config/getConfig.json").bodySize)
        assertEquals(200, response.code)
        assertEquals("ok", response.msg)
        // single() also fails if the parsed list does not have exactly one entry.
        val config = response.data!!.single()
        assertEquals(1, config.protocolType)
        assertEquals("http://localhost/p", config.protocolUrl)
        assertEquals("store", config.channel)
    }

    @Test
    fun getConfigInfoListPostsTheChannelAndParsesTheConfig() {
        answer("""{"code":200,"msg":"ok","data":{"configKey":"k","configValue":"v"}}""")
        val channel = ChannelConfig().apply { channelName = "store"; configKey = "k"; appSource = "mfwf" }
        val response = runBlocking { api.getConfigInfoList(channel) }
        val request = takeRequest("ntyyap/agmbrv/configInfo/list.json")
        // Map equality is exact, so the body must hold these three fields and no others.
        assertEquals(mapOf("channelName" to "store", "configKey" to "k", "appSource" to "mfwf"), jsonBody(request))
        assertEquals("v", response.data!!.configValue)
    }

    @Test
    fun addFeedbackPostsTheFeedbackAndParsesTheAnswer() {
        answer("""{"code":200,"msg":"ok","data":"saved"}""")
        val feedback = Feedback().apply { content = "slow"; contact = "me@localhost" }
        val response = runBlocking { api.addFeedback(feedback) }
        val request = takeRequest("ntyyap/agmbrv/feedback/add.json")
        // Only the two fields set here may appear in the body.
        assertEquals(mapOf("content" to "slow", "contact" to "me@localhost"), jsonBody(request))
        assertEquals("saved", response.data)
    }

    @Test
    fun serverErrorReachesSafeApiCallAsError() {
        // A bare 500 reply with no body.
        server.enqueue(MockResponse().setResponseCode(500))
        // Retrofit suspend calls throw HttpException on a non-2xx status, so safeApiCall has to
        // turn that throw into ApiResult.Error.
        val result = runBlocking { safeApiCall { ApiResult.Success(api.addFeedback(Feedback())) } }
        assertEquals(500, ((result as ApiResult.Error).exception as HttpException).code())
    }

    @Test
    fun mainViewIsNewPerGetOverOnePresenterAndRepository() {
        // Reads the Koin instance that the app started under Robolectric.
        val koin = GlobalContext.get()
        val first = koin.get<MainView>()
        val second = koin.get<MainView>()
        // Each get returns a new MainView.
        assertNotSame(first, second)
        assertSame(koin.get<Presenter>(), first.presenter)
        assertSame(first.presenter, second.presenter)
        // Both views share one Presenter, which holds the same Repository instance that Koin hands
        // out directly.
        assertSame(koin.get<Repository>(), first.presenter.repository)
    }

    @Test
    fun isNewerVersionIsTrueOnlyWhenLocalIsHigher() {
        // A null on either side gives false.
        assertFalse(VersionUtils.isNewerVersion(null, "1.0"))
        assertFalse(VersionUtils.isNewerVersion("1.0", null))
        // The result is true when the second string ranks higher part by part; here 1.2.4 is above
        // 1.2.3, and equal strings give false.
        assertTrue(VersionUtils.isNewerVersion("1.2.3", "1.2.4"))
        assertFalse(VersionUtils.isNewerVersion("1.2.4", "1.2.3"))
        assertFalse(VersionUtils.isNewerVersion("1.2.3", "1.2.3"))
        // Parts compare as numbers: 10 ranks above 9.
        assertTrue(VersionUtils.isNewerVersion("1.9", "1.10"))
        // Extra online parts are ignored; missing online parts count as 0; a non-number throws.
        assertFalse(VersionUtils.isNewerVersion("1.2.1", "1.2"))
        assertTrue(VersionUtils.isNewerVersion("1.2", "1.2.1"))
        assertThrows(NumberFormatException::class.java) { VersionUtils.isNewerVersion("1.a", "1.2") }
    }

    @Test
    fun gridLineViewDrawsTwoHorizontalAndTwoVerticalLinesFromEachConstructor() {
        // The Robolectric application serves as the Context for every constructor.
        val app = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet().build()
        // One view from each of the three constructors, so all three paths must draw the same
        // grid.
        listOf(GridLineView(app), GridLineView(app, attrs), GridLineView(app, attrs, 0)).forEach { view ->
            view.layout(0, 0, 300, 600)
            val lines = mutableListOf<Float>()
            // This Canvas subclass records each drawLine call as four floats in call order, so
            // four lines produce 16 values.
            view.draw(object : Canvas() {
                override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
                    lines += listOf(startX, startY, stopX, stopY)
                }
            })
            // For a 300 by 600 view, the horizontal lines sit at a third and two thirds of the
            // height (y 200 and 400) and the vertical lines at the same fractions of the width (x
            // 100 and 200). The horizontal lines are drawn first.
            val expected = floatArrayOf(
                0f, 200f, 300f, 200f, 0f, 400f, 300f, 400f,
                100f, 0f, 100f, 600f, 200f, 0f, 200f, 600f
            )
            // The values must match in this exact order, each within 0.01.
            assertArrayEquals(expected, lines.toFloatArray(), 0.01f)
        }
    }
}
