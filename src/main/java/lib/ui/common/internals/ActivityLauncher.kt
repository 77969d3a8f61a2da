package lib.ui.common.internals

import android.app.Activity
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Extra values must be types Anko can put into an Intent; others throw.
 */
object ActivityLauncher {

    /** Starts cls with the pairs as intent extras. */
    fun startPage(activity: Activity, cls: Class<out Activity>, vararg pairs: Pair<String, Any?>) =
        AnkoInternals.internalStartActivity(activity, cls, pairs)
}
