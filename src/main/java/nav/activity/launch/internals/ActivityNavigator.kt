package nav.activity.launch.internals

import android.app.Activity
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Extra values must be types Anko can put into an Intent; others throw.
 */
object ActivityNavigator {

    /** Starts cls with the pairs as intent extras. */
    fun start(activity: Activity, cls: Class<out Activity>, vararg pairs: Pair<String, Any?>) =
        AnkoInternals.internalStartActivity(activity, cls, pairs)
}
