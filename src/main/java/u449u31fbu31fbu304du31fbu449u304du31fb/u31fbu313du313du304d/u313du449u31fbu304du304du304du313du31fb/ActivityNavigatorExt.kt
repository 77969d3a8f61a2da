package u449u31fbu31fbu304du31fbu449u304du31fb.u31fbu313du313du304d.u313du449u31fbu304du304du304du313du31fb

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.permission.guide.checkPermisssion
import app.permission.guide.firstInstallGuidePriorityJudge
import app.permission.guide.firstInstallGuideStateJudge
import app.permission.guide.firstInstallNoGuideNumber
import app.permission.guide.getLocationPermissions
import app.permission.guide.homeScrollJudge
import app.permission.guide.loadInter
import app.permission.guide.randomInt
import app.permission.guide.toolsPriorityJudge

/**
 * The guide rules, random counts and location gate under the names the pages call; each member
 * hands on to GuideKt.
 */
object ActivityNavigatorExt {

    /**
     * Returns what firstInstallNoGuideNumber reports for this activity; no counting happens here.
     */
    fun countPendingItems(activity: FragmentActivity): Int = activity.firstInstallNoGuideNumber()

    /**
     * type and callback go unchanged to firstInstallGuideStateJudge.
     */
    fun setStateListener(activity: FragmentActivity, type: Int, callback: (Int) -> Unit) =
        activity.firstInstallGuideStateJudge(type, callback)

    fun setStepListener(activity: FragmentActivity, callback: (Int) -> Unit) =
        activity.firstInstallGuidePriorityJudge(callback)

    /**
     * callback receives the Int that toolsPriorityJudge reports for the tools list.
     */
    fun observeIcons(activity: FragmentActivity, callback: (Int) -> Unit) = activity.toolsPriorityJudge(callback)

    /** A random number from start to end, both inclusive. */
    fun randomInRange(start: Int, end: Int): Int = start.randomInt(end)

    /**
     * randomBetween and getConfigInt are plain aliases of randomInRange; getConfigInt reads no
     * configuration.
     */
    fun randomBetween(start: Int, end: Int): Int = randomInRange(start, end)

    fun getConfigInt(start: Int, end: Int): Int = randomInRange(start, end)

    /**
     * Starts the page without extras; use the Anko starters to pass any.
     */
    fun startActivity(activity: Activity, cls: Class<out Activity>) = activity.startActivity(Intent(activity, cls))

    /** Runs block once the location permission is granted (asking for it first if needed). */
    fun runWithLocation(activity: FragmentActivity, block: () -> Unit) =
        activity.checkPermisssion(getLocationPermissions(), 3, block)

    /**
     * The same gate as runWithLocation, with the same permission array and type 3.
     */
    fun enableLocation(activity: FragmentActivity, block: () -> Unit) = runWithLocation(activity, block)

    /** The location gate, then block gets the first due feature's type (homeScrollJudge). */
    fun requestLocationAccess(activity: FragmentActivity, block: (Int) -> Unit) =
        runWithLocation(activity) { activity.homeScrollJudge(block) }

    /** Once per guide session: the ad layer's interstitial step (its stand-in does nothing more). */
    fun clearGuideState(activity: Activity) = activity.loadInter()
}
