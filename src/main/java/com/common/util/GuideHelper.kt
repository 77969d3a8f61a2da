package com.common.util

import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.util.version.ToolbarHelper

object GuideHelper {
    /** Sets up the page's title bar through ToolbarHelper. */
    fun attach(activity: AppCompatActivity, titleBar: RelativeLayout) =
        ToolbarHelper.setupToolbar(activity, titleBar)
}
