/*
 * Every alias method forwards to attach or store, so changing either one changes every page that
 * calls any of the aliases.
 */
package common.ui.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View

/**
 * Status-bar helpers: [attach] lays the page under a transparent status bar and pads its title bar
 * by the status-bar height; [store] sets dark (true) or light status-bar icons. The other names
 * are the ones the pages call.
 */
object GuideHelper {

    fun attach(activity: Activity, titleBar: View) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        // The flags are OR-ed onto the existing visibility so earlier flags survive, and the
        // layout then extends behind the status bar.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The height comes from the framework dimen status_bar_height; if that dimen is missing,
        // the padding grows by 0.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        // Padding is added rather than set, so calling attach twice on one title bar pads it
        // twice.
        titleBar.setPadding(
            titleBar.paddingLeft, titleBar.paddingTop + height, titleBar.paddingRight, titleBar.paddingBottom
        )
    }

    fun store(activity: Activity, dark: Boolean) {
        // Light status-bar icons do not exist below Android 6, so store does nothing there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun bindView(activity: Activity, titleBar: View) = attach(activity, titleBar)

    fun bindTitle(activity: Activity, titleBar: View) = attach(activity, titleBar)

    fun bindWasteLayout(activity: Activity, titleBar: View) = attach(activity, titleBar)

    fun bindLayout(activity: Activity, titleBar: View) = attach(activity, titleBar)

    fun setupGuide(activity: Activity, titleBar: View) = attach(activity, titleBar)

    fun applyStyle(activity: Activity, dark: Boolean) = store(activity, dark)

    fun setup(activity: Activity, dark: Boolean) = store(activity, dark)

    /**
     * autoHide is passed as dark, so true gives dark icons.
     */
    fun show(activity: Activity, autoHide: Boolean) = store(activity, autoHide)
}
