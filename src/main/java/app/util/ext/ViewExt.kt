/*
 * Short names for two app.permission.guide helpers: setOnClick hands the block to click, and
 * showAd hands container and type to loadInterNative.
 */
package app.util.ext

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.permission.guide.click
import app.permission.guide.loadInterNative

fun View.setOnClick(block: () -> Unit) = click { block() }

/** Ad slot stand-in. */
fun Activity.showAd(container: FrameLayout, type: Int) = loadInterNative(container, type)
