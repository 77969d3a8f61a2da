package appkit.ext.core

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.permission.guide.finshJudge
import app.permission.guide.loadInter
import app.permission.guide.loadInterNative
import org.jetbrains.anko.startActivity

/** Ad-layer gate: runs [callback] at once. */
fun exitGuardThen(activity: Activity, callback: () -> Unit) = activity.loadInter(callback)

/** Ad-layer gate: runs [callback] at once. */
fun Activity.showFullScreenAd(callback: () -> Unit) = loadInter(callback)

/** Ad slot. */
fun Activity.showAd(container: ViewGroup) = loadInterNative(container)

/** Back from a feature page. */
fun exitGuard(activity: Activity) = activity.finshJudge()

/**
 * Reified so the class is known at the call site; each pair becomes an intent extra through Anko.
 */
inline fun <reified T : Activity> Context.navigateTo(vararg params: Pair<String, Any?>) = startActivity<T>(*params)
