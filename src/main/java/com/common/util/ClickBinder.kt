package com.common.util

import android.view.View
import app.util.version.PreferenceStore

/** The click binding under this name; PreferenceStore binds it. */
object ClickBinder {
    interface Listener : PreferenceStore.Callback

    /**
     * Forwards to PreferenceStore.bindClick and replaces any earlier listener.
     */
    fun bind(view: View, listener: Listener) = PreferenceStore.bindClick(view, listener)
}
