package com.zennora.ui.connect

import android.content.pm.PackageManager
import android.os.Build
import com.base.app.App

/**
 * Both answers are worked out at each call; isAllowed does not check for Wi-Fi hardware.
 */
object WifiSwitchHelper {
    /** Whether the device has Wi-Fi at all. */
    fun isSupported() = App.getContext().packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI)

    /** Whether the app may switch Wi-Fi itself: WifiManager.setWifiEnabled works below Android 10. */
    fun isAllowed() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
}
