package com.common.utils

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.util.version.ToolbarHelper

object ActivityNavigator {
    /** The top bar showing the current Wi-Fi name. */
    fun initTop(activity: FragmentActivity, top: LinearLayout) = ToolbarHelper.bindTopInfo(activity, top)
}
