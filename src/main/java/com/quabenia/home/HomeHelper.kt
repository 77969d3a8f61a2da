/*
 * Each member is a one-line forward to a GuideKt extension, with the activity or the start number
 * as the receiver, so callers can use plain static-style calls.
 */
package com.quabenia.home

import androidx.fragment.app.FragmentActivity
import app.permission.guide.checkPermisssion
import app.permission.guide.getLocationPermissions
import app.permission.guide.homeScrollJudge
import app.permission.guide.randomInt

/** The home's names for the guide rules in GuideKt. */
object HomeHelper {
    fun checkScrollTip(activity: FragmentActivity, callback: (type: Int) -> Unit) = activity.homeScrollJudge(callback)

    /**
     * start becomes the receiver of randomInt and end its argument.
     */
    fun randomInt(start: Int, end: Int) = start.randomInt(end)

    fun checkPermission(activity: FragmentActivity, permissions: Array<String>, type: Int, callback: () -> Unit) =
        activity.checkPermisssion(permissions, type, callback)

    fun wifiPermission() = getLocationPermissions()
}
