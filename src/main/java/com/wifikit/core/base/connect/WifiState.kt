package com.wifikit.core.base.connect

/** The Wi-Fi switch and the connected network's SSID (quoted as the system reports it, "" when none). */
class WifiState(val isWifiEnabled: Boolean, val ssid: String?)
