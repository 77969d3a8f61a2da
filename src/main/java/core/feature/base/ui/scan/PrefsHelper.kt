package core.feature.base.ui.scan

import com.garnevia.jhvnndnd.connrn.wfcolefd.WifiItem
import com.zennora.ui.connect.helper.WifiListListener

/**
 * The home's scan listener: the scanner's reports under the home's names (the list, no location
 * permission, no result yet, and the Wi-Fi switch).
 */
interface PrefsHelper : WifiListListener {
    fun onWifiListLoaded(list: List<WifiItem>?)
    fun onRefresh()
    fun onLocationMissing()
    fun onLoadingChanged(isLoading: Boolean)

    override fun onWifiList(networks: MutableList<WifiItem>?) = onWifiListLoaded(networks)
    override fun onPermission() = onLocationMissing()
    override fun onEmpty() = onRefresh()
    /**
     * onLoadingChanged gets onSwitch's value: true after a non-empty list, false when Wi-Fi is
     * off.
     */
    override fun onSwitch(on: Boolean) = onLoadingChanged(on)
}
