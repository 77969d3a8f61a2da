package common.util.helper

import android.view.View

/** Runs the listener when the view is tapped. */
object ClickBinder {
    interface OnClickListener {
        fun onClick()
    }

    /**
     * Replaces any click listener the view already has.
     */
    fun setOnClick(view: View, listener: OnClickListener) = view.setOnClickListener { listener.onClick() }
}
