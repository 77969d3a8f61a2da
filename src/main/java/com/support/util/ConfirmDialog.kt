package com.support.util

import com.quabenia.home.CurrentWifiStore

/** Shows the current Wi-Fi name by putting it into CurrentWifiStore. */
object ConfirmDialog {
    fun instance() = this

    /**
     * A null SSID becomes an empty name, so observers never receive null.
     */
    fun show(ssid: String?) = CurrentWifiStore.getInstance().setName(ssid.orEmpty())
}
