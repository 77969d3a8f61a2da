package common.ui.util

import android.view.View

/** Runs the listener when the view is tapped. */
object ClickBinder {
    interface Listener {
        fun onClick()
    }

    /**
     * Replaces any click listener already set on the view.
     */
    fun bind(view: View, listener: Listener) = view.setOnClickListener { listener.onClick() }
}
