package com.zennora.ui.connect.helper

/** The device's Wi-Fi state, read from WifiSsidHelper at each call. */
class CurrentWifiInfo {
    /**
     * Nothing is cached: each call asks WifiManager again.
     */
    fun isWifiEnabled() = WifiSsidHelper.isWifiEnabled()

    /** The connected SSID as the system reports it (quoted), or "" when not connected. */
    fun ssid() = WifiSsidHelper.getCurrentSsid()
}
