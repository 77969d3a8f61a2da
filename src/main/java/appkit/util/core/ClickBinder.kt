package appkit.util.core

import android.view.View

/** Used as `with(ClickBinder) { view.clickUI { ... } }`: runs the block when the view is tapped. */
object ClickBinder {
    /**
     * Each call replaces any click listener the view already had.
     */
    fun View.clickUI(block: () -> Unit) = setOnClickListener { block() }
}
