package core.navigation.activity

import android.app.Activity
import app.permission.guide.loadInter

/**
 * Holds no state; withActivity is its only member.
 */
object ActivityNavigator {
    /** Ad-layer gate: runs the block at once, as GuideKt loadInter does. */
    fun withActivity(activity: Activity, block: () -> Unit) = activity.loadInter(block)
}
