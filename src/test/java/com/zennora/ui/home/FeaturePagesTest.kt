/*
 * Drives each feature page under Robolectric and moves the main looper's clock forward so timed
 * steps run. It then checks that the page finishes and starts NetworkResultActivity with the
 * from_statu code for its source. The helpers build on each other: launch sets up a page with Int
 * extras, and idle advances time. assertStarted takes the next started intent and checks its
 * target and that the page is finishing, and assertResult adds the from_statu check. The speed
 * test serves a throttled body from a local MockWebServer, whose URL is handed over in the
 * speedtest.url system property. The last tests start the result page directly.
 */
package com.zennora.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.util.version.PreferenceKeys
import com.app.main.home.SpeedUpActivity as TrafficCheckActivity
import com.app.model.MessageEvent
import com.app.ui.home.BoostProgressActivity
import com.garnevia.jhvnndnd.homdre.SpeedActivity
import com.garnevia.jhvnndnd.homdre.SpeedUpActivity as NetworkBoostActivity
import com.gm.wifi.free.R
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Each feature page runs to the result page with its source; the result page leads on. */
@RunWith(RobolectricTestRunner::class)
class FeaturePagesTest {

    /**
     * setup() runs the activity through create, start, resume and visible, so its views exist and
     * any delayed steps it posts wait on the main looper.
     */
    private fun <T : Activity> launch(cls: Class<T>, vararg extras: Pair<String, Int>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Moves the looper's virtual clock and runs every task due by then; no real time passes, so a
     * 5000 ms wait costs nothing.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun assertStarted(activity: Activity, page: Class<*>): Intent {
        // nextStartedActivity removes the intent from the shadow's queue, so each call sees a
        // later start; a page that started nothing fails here.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(page.name, intent.component?.className)
        assertTrue(activity.isFinishing)
        return intent
    }

    private fun assertResult(activity: Activity, fromStatu: Int): Intent {
        val intent = assertStarted(activity, NetworkResultActivity::class.java)
        // getIntExtra falls back to 0, and every expected code is 1 or more, so a missing extra
        // always fails.
        assertEquals(fromStatu, intent.getIntExtra("from_statu", 0))
        return intent
    }

    @Test
    fun trafficCheckEndsOnResultAndItsBackArrowLeaves() {
        val activity = launch(TrafficCheckActivity::class.java)
        idle(5000)
        assertResult(activity, 1)
        // A fresh instance is needed because the first one is already finishing; the back arrow
        // must finish it without any looper time passing.
        val left = launch(TrafficCheckActivity::class.java)
        left.findViewById<View>(R.id.im_back).performClick()
        assertTrue(left.isFinishing)
    }

    @Test
    fun networkBoostOpensResultOnConfirm() {
        val activity = launch(NetworkBoostActivity::class.java)
        // Read before idling, with the % dropped, so the shown percent can be compared with the
        // number extra handed on.
        val percent = activity.findViewById<TextView>(R.id.tv_number).text.toString().removeSuffix("%")
        idle(7000)
        // After 7000 ms a dialog is showing, and tapping its tv_sure view is what leads to the
        // result page with from_statu 2.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        assertEquals(percent, assertResult(activity, 2).getStringExtra("number"))
    }

    @Test
    fun speedTestMeasuresAndEndsOnResult() {
        MockWebServer().use { server ->
            // Seven 64 KB bursts 100 ms apart (5 Mbps): the last burst starts a sample, leaving a tail of 1 ms.
            server.enqueue(
                MockResponse().setBody(Buffer().write(ByteArray(7 * 64 * 1024)))
                    .throttleBody(64 * 1024L, 100, TimeUnit.MILLISECONDS)
            )
            // The finally below clears the property, so no later test is pointed at this closed
            // server.
            System.setProperty("speedtest.url", server.url("/test.bin").toString())
            try {
                val activity = launch(SpeedActivity::class.java)
                activity.findViewById<View>(R.id.tv_commit).performClick()
                // The download runs on its own thread; its steps reach the page through the main looper.
                for (i in 0 until 200) {
                    // Up to 200 rounds, each giving the download thread 50 ms of real time and the
                    // looper 100 ms, so the wait is at most about 10 s. peek leaves the intent
                    // queued for assertResult below.
                    if (shadowOf(activity).peekNextStartedActivity() != null) break
                    Thread.sleep(50)
                    idle(100)
                }
                val speed = activity.findViewById<TextView>(R.id.tv_speed).text.toString()
                // A sample spans at least 200 ms, two bursts; it may catch one more, never a tail's burst rate.
                assertTrue(speed, speed.toDouble() > 0 && speed.toDouble() <= 7.5)
                // The download label shows the measured speed, the delay label the measured milliseconds.
                assertEquals("${speed}Mbps", activity.findViewById<TextView>(R.id.tv_down_speed).text.toString())
                val delay = activity.findViewById<TextView>(R.id.tv_nds).text.toString()
                // Only digits followed by ms match, so an empty or decimal delay fails.
                assertTrue(delay, Regex("\\d+ms").matches(delay))
                assertEquals(speed, assertResult(activity, 3).getStringExtra("number"))
                // A single request shows the page downloaded once, with no second pass.
                assertEquals(1, server.requestCount)
            } finally {
                System.clearProperty("speedtest.url")
            }
        }
    }

    @Test
    fun securityCheckEndsOnResult() {
        val activity = launch(WifiCheckActivity::class.java)
        // The title bar grows by the status-bar padding, so the back arrow keeps its room.
        val back = activity.findViewById<View>(R.id.im_back)
        assertTrue(back.height - back.paddingTop - back.paddingBottom > 0)
        idle(5000)
        assertResult(activity, 5)
    }

    @Test
    fun guardEndsOnResultPerType() {
        // Each pair gets a fresh activity, since the previous one has already finished.
        mapOf(1 to 6, 2 to 8, 3 to 4).forEach { (funType, fromStatu) ->
            val activity = launch(WifiGuardActivity::class.java, "fun_type" to funType)
            // The title sits below the status-bar padding, where the padding cannot clip it.
            val bar = activity.findViewById<View>(R.id.rl_waste)
            assertTrue(activity.findViewById<View>(R.id.tv_title).top >= bar.paddingTop)
            idle(5000)
            assertResult(activity, fromStatu)
        }
    }

    @Test
    fun boostProgressEndsOnResultPerType() {
        mapOf(1 to 7, 2 to 9).forEach { (funType, fromStatu) ->
            val activity = launch(BoostProgressActivity::class.java, "fun_type" to funType)
            idle(5000)
            assertResult(activity, fromStatu)
        }
    }

    class EventCounter {
        var count = 0

        @Subscribe
        fun onEvent(event: MessageEvent) {
            count++
        }
    }

    @Test
    fun resultShowsSourceAndCountsDownToNextPage() {
        val counter = EventCounter()
        EventBus.getDefault().register(counter)
        val activity = launch(NetworkResultActivity::class.java, "from_statu" to 1)
        // Unregistering straight after launch limits the count to events posted while the page
        // started, and keeps the default bus from reaching the counter in later tests.
        EventBus.getDefault().unregister(counter)
        assertEquals(1, counter.count)
        assertEquals("流量检测完成", activity.findViewById<TextView>(R.id.tv_common_title).text.toString())
        // A positive stored time shows the page saved one under the key for source 1.
        assertTrue(PreferenceKeys.getLong("guide_lljc_time") > 0)
        // Traffic check is done, so the next step offered is network boost.
        assertEquals("网络加速", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // 6500 ms of looper time lets the countdown run out and open network boost without a tap.
        idle(6500)
        assertStarted(activity, NetworkBoostActivity::class.java)
    }

    @Test
    fun resultNextStepOpensOnTap() {
        val activity = launch(NetworkResultActivity::class.java, "from_statu" to 3)
        assertEquals("网络测速完成", activity.findViewById<TextView>(R.id.tv_common_title).text.toString())
        // Source 3 stores its time under a different key.
        assertTrue(PreferenceKeys.getLong("guide_wlcs_time") > 0)
        // Tapping tv_commit opens the next step at once, here traffic check, without waiting for
        // the countdown.
        activity.findViewById<View>(R.id.tv_commit).performClick()
        assertStarted(activity, TrafficCheckActivity::class.java)
    }
}
