/*
 * Loads fake Wi-Fi state from a pipe-separated text file into Robolectric's WifiManager shadow.
 * Each row becomes a scan result, and the first row marked connected also becomes the connection
 * info.
 */
package com.base.app

import android.Manifest
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.net.InetAddress

/**
 * Feeds Robolectric's WifiManager the scan results of stubs/wifi/scan_results.txt (the one marked
 * connected becomes the connection) and grants the location permission the scanner needs.
 */
object HostWifi {
    fun feed(file: File = File("stubs/wifi/scan_results.txt"), grantLocation: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Blank lines and lines starting with # are skipped. Each remaining row is split on "|" as
        // SSID, BSSID, capabilities, level, frequency and a connected flag.
        val rows = file.readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split("|") }
        shadowOf(manager).setScanResults(rows.map {
            // A row with fewer than five fields throws IndexOutOfBoundsException, and a
            // non-numeric level or frequency throws NumberFormatException.
            ShadowScanResult.newInstance(it[0], it[1], it[2], it[3].toInt(), it[4].toInt())
        })
        // Only the first row whose sixth field is exactly "yes" is used. If no row matches, the
        // connection info is left as it was.
        rows.firstOrNull { it[5] == "yes" }?.let {
            val info: WifiInfo = ShadowWifiInfo.newInstance()
            shadowOf(info).setSSID(it[0])
            shadowOf(info).setBSSID(it[1])
            shadowOf(info).setRssi(it[3].toInt())
            // The network id, link speed and loopback address are fixed values, not taken from the
            // file.
            shadowOf(info).setNetworkId(1)
            shadowOf(info).setLinkSpeed(433)
            shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress())
            shadowOf(manager).setConnectionInfo(info)
        }
        if (grantLocation) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
