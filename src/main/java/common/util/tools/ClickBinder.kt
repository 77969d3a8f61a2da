package common.util.tools

import android.view.View

/** Runs the listener when the view is tapped. */
object ClickBinder {
    interface ClickListener {
        fun onClick()
    }

    /**
     * Replaces any click listener the view already has.
     */
    fun bind(view: View, listener: ClickListener) = view.setOnClickListener { listener.onClick() }
}
