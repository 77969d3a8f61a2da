package navigation.activity.start.internal

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

/** Starts a page with the pairs as intent extras. */
object ActivityStarter {
    /**
     * Vararg form of the array-taking starter; any Context works, not only an Activity.
     */
    fun startWithExtras(ctx: Context, clazz: Class<out Activity>, vararg params: Pair<String, Any?>) =
        AnkoInternals.internalStartActivity(ctx, clazz, params)
}
