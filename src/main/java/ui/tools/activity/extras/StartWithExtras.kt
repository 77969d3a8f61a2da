package ui.tools.activity.extras

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

/** Starts a page with the pairs as intent extras. */
fun Context.startWithExtras(clazz: Class<out Activity>, vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, clazz, params)
