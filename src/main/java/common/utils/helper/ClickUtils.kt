package common.utils.helper

import android.view.View

/** Runs the callback when the view is tapped. */
object ClickUtils {
    interface OnClickCallback {
        fun onClick()
    }

    /**
     * Replaces any click listener the view already has.
     */
    fun setOnClick(view: View, callback: OnClickCallback) = view.setOnClickListener { callback.onClick() }
}
