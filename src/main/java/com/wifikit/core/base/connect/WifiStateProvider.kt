/*
 * Takes a snapshot of the Wi-Fi switch and the current SSID as a WifiState.
 */
package com.wifikit.core.base.connect

import com.zennora.ui.connect.helper.WifiSsidHelper

object WifiStateProvider {
    fun getState() = WifiState(WifiSsidHelper.isWifiEnabled(), WifiSsidHelper.getCurrentSsid())
}
