package launch.activity.support.internals

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

/** Starts a page with the pairs as intent extras. */
object ActivityStarter {
    /**
     * Takes an array, not varargs; callers pass arrayOf(...) or an existing array.
     */
    fun startActivity(ctx: Context, clazz: Class<out Activity>, params: Array<out Pair<String, Any?>>) =
        AnkoInternals.internalStartActivity(ctx, clazz, params)
}
