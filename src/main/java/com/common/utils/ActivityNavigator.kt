package com.common.utils

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.gm.wifi.free.R
import com.quabenia.home.CurrentWifiStore

object ActivityNavigator {
    /** Shows the current Wi-Fi name from CurrentWifiStore in the top bar for as long as the activity lives. */
    fun initTop(activity: FragmentActivity, top: LinearLayout) {
        val name = top.findViewById<TextView>(R.id.tv_top_wifi_name)
        val observer: (String) -> Unit = { name.text = it }
        CurrentWifiStore.getInstance().observe(observer)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) CurrentWifiStore.getInstance().removeObserver(observer)
        })
    }
}
