package core.feature.base.ui

import com.base.app.App
import com.umeng.analytics.MobclickAgent

/** Analytics: hands each event on to MobclickAgent. */
object Visitor {
    fun instance() = this

    /**
     * source is dropped; only eventId is sent, with the application context.
     */
    fun logEvent(eventId: String, source: String) = MobclickAgent.onEvent(App.getContext(), eventId)
}
