package com.zennora.ui.connect

import com.base.app.App
import com.umeng.analytics.MobclickAgent

/** Analytics: events go to MobclickAgent, which takes the event id only. */
object Visitor {
    fun getInstance() = this

    /**
     * Uses the application context, so it can be called without a page.
     */
    fun track(event: String, value: String) = MobclickAgent.onEvent(App.getContext(), event)
}
