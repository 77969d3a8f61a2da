package com.quabenia.app.connect

import com.zennora.ui.connect.helper.TipCallback

/** The location tip's callback under the home's name: confirming runs onStartup. */
abstract class StartupPermissionCallback : TipCallback {
    abstract fun onStartup()

    /**
     * Subclasses write onStartup only; onConfirm is fixed to it here.
     */
    override fun onConfirm() = onStartup()
}
