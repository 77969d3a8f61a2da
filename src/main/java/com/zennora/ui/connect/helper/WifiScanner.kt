/*
 * Checks run in a fixed order: location permission, then the Wi-Fi switch, then the results, and
 * each failing check reports once and stops. A listener therefore hears onPermission,
 * onSwitch(false), onEmpty, or onWifiList followed by onSwitch(true).
 */
package com.zennora.ui.connect.helper

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import app.permission.guide.getLocationPermissions
import app.permission.guide.hasPermissions
import com.garnevia.jhvnndnd.connrn.wfcolefd.WifiItem

/** What a scan reports: the networks, no result, no location permission, or the Wi-Fi switch. */
interface WifiListListener {
    fun onWifiList(networks: MutableList<WifiItem>?)
    fun onEmpty()
    fun onPermission()
    fun onSwitch(on: Boolean)
}

/**
 * The one Wi-Fi scanner: turns WifiManager's scan results into WifiItems, one per SSID, the
 * connected network first and the rest strongest first.
 */
object WifiScanner {

    @SuppressLint("MissingPermission")
    fun scan(context: Context, listener: WifiListListener) {
        if (!hasPermissions(*getLocationPermissions())) {
            listener.onPermission()
            return
        }
        val manager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!manager.isWifiEnabled) {
            listener.onSwitch(false)
            return
        }
        // startScan only requests a scan; scanResults returns the results already held, so they
        // may not reflect this scan yet.
        manager.startScan()
        // The system reports the connected SSID in quotes while scan results are bare, so "Home"
        // becomes Home and can then match.
        val current = WifiSsidHelper.getCurrentSsid().replace("\"", "")
        // Sorting by raw level before distinctBy keeps the strongest entry for each SSID, because
        // distinctBy keeps the first occurrence.
        val networks = manager.scanResults
            .filter { !it.SSID.isNullOrEmpty() }
            .sortedByDescending { it.level }
            .distinctBy { it.SSID }
            .map {
                // The level is rescaled to 0..100; the final sort is stable, so the connected
                // network moves first while the rest stay strongest first.
                WifiItem(
                    ssid = it.SSID,
                    level = WifiManager.calculateSignalLevel(it.level, 101),
                    capabilities = it.capabilities,
                    encryption = encryptionOf(it.capabilities),
                    isConnected = it.SSID == current
                )
            }
            .sortedByDescending { it.isConnected }
            .toMutableList()
        if (networks.isEmpty()) {
            listener.onEmpty()
        } else {
            listener.onWifiList(networks)
            listener.onSwitch(true)
        }
    }

    /**
     * WPA3/SAE is checked first, then WPA2, then WPA, because a string such as [WPA2-PSK-CCMP]
     * also contains WPA; null falls through to the last label.
     */
    fun encryptionOf(capabilities: String?): String {
        val cap = capabilities ?: ""
        return when {
            cap.contains("WPA3") || cap.contains("SAE") -> "WPA3"
            cap.contains("WPA2") -> "WPA2"
            cap.contains("WPA") -> "WPA"
            cap.contains("WEP") -> "WEP"
            else -> "开放"
        }
    }
}
