package com.garnevia.jhvnndnd.connrn.wfcolefd

/**
 * One network of a Wi-Fi scan. level is the signal in percent (0 to 100), encryption a short label
 * made from capabilities, state the row's icon state (1 disconnected, 2 connection failed,
 * 3 connecting, 4 not supported); password is the one last typed for this network, if any.
 */
class WifiItem(
    var ssid: String? = null,
    var name: String? = ssid,
    var level: Int = 0,
    var capabilities: String? = null,
    var encryption: String? = null,
    var state: Int = 1,
    var isConnected: Boolean = false,
    var password: String? = null
) {
    /**
     * Returns the field as is; null when no SSID was set.
     */
    fun ssid(): String? = ssid

    fun password(): String? = password
}
