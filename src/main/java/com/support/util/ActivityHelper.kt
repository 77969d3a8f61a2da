/*
 * Each member forwards to a GuideKt extension with the activity as receiver; runAction and
 * runItemAction both reach loadInter, so they behave alike.
 */
package com.support.util

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.permission.guide.checkPermisssion
import app.permission.guide.getLocationPermissions
import app.permission.guide.loadInter
import app.permission.guide.loadInterNative

/** The list screen's gates and ad slot, handed on to GuideKt. */
object ActivityHelper {
    fun runAction(activity: Activity, block: () -> Unit) = activity.loadInter(block)

    fun runItemAction(activity: Activity, block: () -> Unit) = activity.loadInter(block)

    /**
     * Unlike runAction, this needs a FragmentActivity, because checkPermisssion is an extension on
     * that type.
     */
    fun requestPermissions(activity: FragmentActivity, permissions: Array<String>, type: Int, block: () -> Unit) =
        activity.checkPermisssion(permissions, type, block)

    fun permissions(): Array<String> = getLocationPermissions()

    fun showNativeAd(activity: Activity, container: FrameLayout) = activity.loadInterNative(container)
}
