package app.wifi.core.ui.support

import com.zennora.ui.connect.helper.WifiSsidHelper

object WifiUtils {
    /**
     * Returns what WifiSsidHelper.getCurrentSsid returns, unchanged.
     */
    fun currentSsid() = WifiSsidHelper.getCurrentSsid()

    /** Dotted IPv4 from WifiInfo's address int, whose lowest byte is the first number. */
    fun formatIp(ip: Int) = (0..3).joinToString(".") { (ip shr (it * 8) and 0xFF).toString() }
}
