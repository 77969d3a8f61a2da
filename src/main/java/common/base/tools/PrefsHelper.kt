package common.base.tools

import android.app.Activity
import app.permission.guide.finshJudge
import app.permission.guide.loadInter
import app.permission.guide.randomInt

/** Page helpers (not preferences): back from a feature page, the ad-layer gate and random counts. */
object PrefsHelper {
    fun onBackPressed(activity: Activity) = activity.finshJudge()

    fun runAction(activity: Activity, callback: () -> Unit) = activity.loadInter(callback)

    /**
     * start is randomInt's receiver and end its argument, as in the other randomInt wrappers.
     */
    fun randomInt(start: Int, end: Int) = start.randomInt(end)
}
