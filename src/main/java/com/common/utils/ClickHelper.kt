package com.common.utils

import android.view.View
import app.util.version.PreferenceStore

/** Click binding under another name: hands on to PreferenceStore. */
object ClickHelper {
    interface OnClickCallback : PreferenceStore.Callback

    /**
     * Takes any PreferenceStore.Callback, not only OnClickCallback.
     */
    fun bind(view: View, callback: PreferenceStore.Callback) = PreferenceStore.bindClick(view, callback)
}
