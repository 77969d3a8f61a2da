/*
 * Hands out a new CurrentWifiInfo, which reads the live state at each call.
 */
package com.zennora.ui.connect.helper

object WifiInfoProvider {
    fun getInfo() = CurrentWifiInfo()
}
