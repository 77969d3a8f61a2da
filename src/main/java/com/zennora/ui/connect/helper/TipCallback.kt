package com.zennora.ui.connect.helper

/** Told when the location tip is confirmed. */
interface TipCallback {
    /**
     * StartupPermissionCallback implements this and routes it to onStartup.
     */
    fun onConfirm()
}
