/*
 * Starts a Wi-Fi scan and reports the results to the given listener through WifiScanner.
 */
package com.wifikit.core.base.connect

import android.content.Context
import com.zennora.ui.connect.helper.WifiListListener
import com.zennora.ui.connect.helper.WifiScanner

object WifiHelper {
    fun bindWifi(context: Context, listener: WifiListListener) = WifiScanner.scan(context, listener)
}
