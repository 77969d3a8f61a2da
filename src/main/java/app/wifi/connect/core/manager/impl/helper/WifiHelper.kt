/*
 * Connects to, configures and forgets Wi‑Fi networks through a single WifiHelper reached via
 * instance, which shares one WifiManager taken from the application context. connect first looks
 * for a saved network whose SSID matches once the quotes are stripped and enables it. If none
 * matches, it maps the capability string through getCapability, builds a configuration with
 * createConfiguration and adds it. createConfiguration also deletes any saved entry with the same
 * quoted SSID, so the new one replaces it rather than duplicating it. forget deletes a matching
 * saved entry only when del is true.
 */
package app.wifi.connect.core.manager.impl.helper

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager

import app.util.version.ToastUtils
import com.core.base.BaseApp
import com.gm.callshow.dingdang.ui.connect.wificore.WifiCapability
import com.youth.banner.util.LogUtils

import kotlin.LazyThreadSafetyMode

@SuppressLint("MissingPermission")
class WifiHelper {



    companion object {
        /**
         * Built on first access; the SYNCHRONIZED lazy gives concurrent first callers the same
         * object.
         */
        val instance: WifiHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WifiHelper()
        }
    }

    private val context: Context = BaseApp.getInstance().applicationContext

    private val wifiManager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * Checks run in order WEP, PSK, WPS, and the first hit wins. For example,
     * "[WPA2-PSK-CCMP][WPS]" gives WPA, while a string with only WPS, or none of the three, gives
     * NO_PASS.
     */
    fun getCapability(cap: String): WifiCapability {

        return when {
            cap.contains("WEP") -> {
                WifiCapability.WIFI_CIPHER_WEP
            }
            cap.contains("PSK") -> {
                WifiCapability.WIFI_CIPHER_WPA
            }

            cap.contains("WPS") -> {
                WifiCapability.WIFI_CIPHER_NO_PASS
            }
            else -> {
                WifiCapability.WIFI_CIPHER_NO_PASS
            }
        }
    }
    @SuppressLint("MissingPermission")
    fun connect(SSID: String?, cap: String?, password: String?) {
        var existingConfig: WifiConfiguration? = null
        // Saved SSIDs keep their surrounding quotes, so stripping them lets a plain MyNet match
        // "\"MyNet\"". The loop stops at the first match.
        for (candidate in wifiManager.configuredNetworks) {

            if (candidate.SSID.replace("\"","") == SSID) {
                LogUtils.e(candidate.SSID)
                existingConfig = candidate
                break
            }
        }

        val enabled: Boolean =
            if (existingConfig != null) {
                LogUtils.e(existingConfig.networkId.toString())
                // Passing true asks the system to connect to this network and disable the others.
                wifiManager.enableNetwork(existingConfig.networkId, true)
            } else {

                // password must be non-null here, even for open networks, or !! throws. A null
                // SSID becomes "" and a null cap becomes NO_PASS.
                val config: WifiConfiguration = createConfiguration(SSID ?: "", password!!, getCapability(cap ?: ""))
                // addNetwork returns -1 when it fails, and enabling -1 then yields false.
                val networkId = wifiManager.addNetwork(config)
                wifiManager.enableNetwork(networkId, true)

            }
        // This reports only a refused enableNetwork, not whether the association later succeeds.
        if (!enabled) {
            ToastUtils.showToast("连接失败")

        }
    }
    fun createConfiguration(SSID: String?, password: String?, type: WifiCapability?): WifiConfiguration {

        val config = WifiConfiguration()
        config.allowedAuthAlgorithms.clear()
        config.allowedGroupCiphers.clear()
        config.allowedKeyManagement.clear()
        config.allowedPairwiseCiphers.clear()
        config.allowedProtocols.clear()
        config.SSID = "\"$SSID\""
        var oldConfig: WifiConfiguration? = null
        for (candidate in wifiManager.configuredNetworks) {

            // Unlike connect, this compares against the quoted form.
            if (candidate.SSID == "\"" + SSID + "\"") {
                LogUtils.e(candidate.SSID)
                oldConfig = candidate
                break
            }
        }

        if (oldConfig != null) {
            wifiManager.removeNetwork(oldConfig.networkId)
            // Persists the removal before the caller adds the replacement.
            wifiManager.saveConfiguration()
        }
        when (type) {
            // Bit 0 is the index of KeyMgmt.NONE, so the network has no key management.
            WifiCapability.WIFI_CIPHER_NO_PASS -> config.allowedKeyManagement.set(0)
            WifiCapability.WIFI_CIPHER_WEP -> {
                config.hiddenSSID = true
                // The quotes mark the key as ASCII text rather than hex.
                config.wepKeys[0] = "\"" + password + "\""
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.wepTxKeyIndex = 0
            }
            WifiCapability.WIFI_CIPHER_WPA -> {
                // The quotes mark the passphrase as ASCII rather than a raw hex key.
                config.preSharedKey = "\"" + password + "\""
                config.hiddenSSID = true
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                // Allowing both TKIP and CCMP lets access points using either cipher match.
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                config.status = WifiConfiguration.Status.ENABLED
            }
            null -> {}
        }
        return config
    }



    @SuppressLint("MissingPermission")
    fun forget(SSID: String?, BSSID: String?, del: Boolean?) {
        var existingConfig: WifiConfiguration? = null
        for (candidate in wifiManager.configuredNetworks) {

            if (candidate.SSID.replace("\"","") == SSID) {
                LogUtils.e(candidate.SSID)
                existingConfig = candidate
                break
            }
        }
        // del!! throws if del is null, and removal is not followed by saveConfiguration here.
        if (del!! && existingConfig != null) {
            wifiManager.removeNetwork(existingConfig.networkId)
        }
    }

}
