package com.wifikit.core.base.connect

import app.wifi.core.ui.support.ConfirmDialog as StatusCallback

/** The home's connect-status callback: the details screen's status reaches onConnectStatusChanged. */
interface ConfirmDialog : StatusCallback {
    fun onConnectStatusChanged(status: String)

    /**
     * Implementers write onConnectStatusChanged only; the status string passes on unchanged.
     */
    override fun onStatusChanged(status: String) = onConnectStatusChanged(status)
}
