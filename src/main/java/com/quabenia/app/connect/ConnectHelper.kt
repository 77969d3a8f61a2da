package com.quabenia.app.connect

import android.app.Activity
import com.garnevia.jhvnndnd.connrn.wfcolefd.WifiItem
import core.ui.widget.dialog.confirm.ConfirmDialog

/** Opens a network's details screen, which reports its connect status to the callback. */
object ConnectHelper {
    /**
     * The callback goes to WifiDetailActivity.start as given; this object keeps no state.
     */
    fun connect(activity: Activity, item: WifiItem, callback: ConfirmDialog) = WifiDetailActivity.start(activity, item, callback)
}
