package com.zennora.ui.connect.helper

import app.wifi.core.ui.support.ConfirmDialog

/** The list screen's connect-status callback, joined to the one the adapter and detail screen call. */
interface WifiStatusCallback : ConfirmDialog {
    fun onWifiStatus(status: String)

    /**
     * Implementers write onWifiStatus only; the status string passes on unchanged.
     */
    override fun onStatusChanged(status: String) = onWifiStatus(status)
}
