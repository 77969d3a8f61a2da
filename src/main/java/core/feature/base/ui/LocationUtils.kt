/*
 * Reads whether location and Wi-Fi are on, each checked fresh at call time through the app
 * context.
 */
package core.feature.base.ui

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.base.app.App
import com.zennora.ui.connect.helper.WifiSsidHelper

object LocationUtils {
    /** Whether the device's location service is on. */
    fun isLocationEnabled() = LocationManagerCompat.isLocationEnabled(
        App.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    )

    /**
     * Gives the same answer as WifiSsidHelper.isWifiEnabled.
     */
    fun isWifiEnabled() = WifiSsidHelper.isWifiEnabled()
}
