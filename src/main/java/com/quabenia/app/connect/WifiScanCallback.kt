/*
 * Receives the scanned Wi-Fi list whenever it changes.
 */
package com.quabenia.app.connect

import com.garnevia.jhvnndnd.connrn.wfcolefd.WifiItem

interface WifiScanCallback {
    fun onWifiListChanged(list: MutableList<WifiItem>)
}
