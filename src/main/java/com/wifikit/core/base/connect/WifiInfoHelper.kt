/*
 * Another name for WifiSsidHelper, the reader of the current Wi-Fi state.
 */
package com.wifikit.core.base.connect

typealias WifiInfoHelper = com.zennora.ui.connect.helper.WifiSsidHelper
