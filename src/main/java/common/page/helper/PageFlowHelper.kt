package common.page.helper

import android.app.Activity
import app.permission.guide.loadInter

/** Ad-layer gates around a page: each runs its callback at once. */
object PageFlowHelper {
    /**
     * onPageShown and runBeforeLeave make the same loadInter call; only the name differs.
     */
    fun onPageShown(activity: Activity, callback: () -> Unit) = activity.loadInter(callback)

    fun runBeforeLeave(activity: Activity, callback: () -> Unit) = activity.loadInter(callback)
}
