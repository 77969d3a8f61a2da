/*
 * Hands preference reads and writes on to PreferenceKeys and offers three bindClick overloads that
 * run a Callback, ClickAction or block on each tap.
 */
package app.util.version

import android.view.View

/** The preferences under another name, with the click binding the pages use beside them. */
object PreferenceStore {

    interface Callback {
        fun onClick()
    }

    interface ClickAction {
        fun onClick()
    }

    /**
     * No default is passed through, so a missing key reads false here.
     */
    fun getBoolean(key: String): Boolean = PreferenceKeys.getBoolean(key)

    fun putBoolean(key: String, value: Boolean) = PreferenceKeys.putBoolean(key, value)

    fun getLong(key: String): Long = PreferenceKeys.getLong(key)

    fun bindClick(view: View, callback: Callback) = view.setOnClickListener { callback.onClick() }

    fun bindClick(view: View, action: ClickAction) = view.setOnClickListener { action.onClick() }

    fun bindClick(view: View, block: () -> Unit) = view.setOnClickListener { block() }
}
