package core.ext.helper

import android.app.Activity
import app.permission.guide.finshJudge
import app.permission.guide.loadInter

/** Ad-layer gates (each runs its callback at once) and back from a feature page. */
object ActivityNavigator {
    fun runOnActivity(activity: Activity, callback: () -> Unit) = activity.loadInter(callback)

    /**
     * Goes through loadInter, the same call as runOnActivity, not runOnUiThread.
     */
    fun runOnUi(activity: Activity, callback: () -> Unit) = activity.loadInter(callback)

    fun goBack(activity: Activity) = activity.finshJudge()
}
