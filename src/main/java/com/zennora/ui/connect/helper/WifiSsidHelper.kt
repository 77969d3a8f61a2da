package com.zennora.ui.connect.helper

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import com.base.app.App

/**
 * The one reader of the device's Wi-Fi state and current connection; the other reader names hand
 * on to it.
 */
object WifiSsidHelper {

    /**
     * Uses the application context from App, so no activity is held.
     */
    fun wifiManager(): WifiManager =
        App.getContext().getSystemService(Context.WIFI_SERVICE) as WifiManager

    fun isWifiEnabled(): Boolean = wifiManager().isWifiEnabled

    /** The connected network's SSID as the system reports it (quoted), or "" when not connected. */
    @SuppressLint("MissingPermission")
    fun getCurrentSsid(): String {
        val info = wifiManager().connectionInfo ?: return ""
        // networkId -1 means not connected, and UNKNOWN_SSID is what the system reports when it
        // withholds the name; both give "".
        if (info.networkId == -1 || info.ssid == null || info.ssid == WifiManager.UNKNOWN_SSID) return ""
        return info.ssid
    }
}
