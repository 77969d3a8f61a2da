package u449u31fbu31fbu304du31fbu449u304du31fb.u31fbu313du313du304d.u313du449u31fbu304du304du304du313du31fb

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.permission.guide.checkPermisssion
import app.permission.guide.getLocationPermissions
import app.permission.guide.homeScrollJudge
import app.permission.guide.loadInter
import app.permission.guide.randomInt

object ActivityNavigatorExt {
    /** Location gate: runs the block once location permission is granted. */
    fun runWithLocation(activity: FragmentActivity, block: () -> Unit) =
        activity.checkPermisssion(getLocationPermissions(), 3, block)

    /** Location gate, then hands the current scroll-tip type to the block. */
    fun requestLocationAccess(activity: FragmentActivity, block: (type: Int) -> Unit) =
        runWithLocation(activity) { activity.homeScrollJudge(block) }

    /** Ad-layer gate before a location step: runs the block at once, as GuideKt loadInter does. */
    fun enableLocation(activity: Activity, block: () -> Unit) = activity.loadInter(block)

    fun randomBetween(start: Int, end: Int) = start.randomInt(end)
}
