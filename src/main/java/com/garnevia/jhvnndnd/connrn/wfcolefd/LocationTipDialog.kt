package com.garnevia.jhvnndnd.connrn.wfcolefd

import android.app.AlertDialog
import android.content.Context
import com.zennora.ui.connect.helper.TipCallback

/** Asks to turn on location and Wi-Fi; shown as soon as it is made, its confirm runs the callback. */
class LocationTipDialog(context: Context?, callback: TipCallback) : AlertDialog(context!!) {
    /**
     * Constructing the dialog shows it; a null context throws here.
     */
    init {
        setMessage("请开启定位和WiFi，以便查看附近的WiFi")
        // Only the positive button runs the callback.
        setButton(BUTTON_POSITIVE, "已开启") { _, _ -> callback.onConfirm() }
        // Shown from init, so callers need not call show() themselves.
        show()
    }
}
