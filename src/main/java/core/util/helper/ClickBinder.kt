package core.util.helper

import android.view.View

/** Runs the listener when the view is tapped. */
object ClickBinder {
    interface OnClick {
        fun onClick()
    }

    /**
     * Replaces any click listener the view already has.
     */
    fun bind(view: View, listener: OnClick) = view.setOnClickListener { listener.onClick() }
}
