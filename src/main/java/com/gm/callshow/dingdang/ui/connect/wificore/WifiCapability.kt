/*
 * An enum of three Wi-Fi security kinds. The declaration order sets each constant's ordinal, so
 * reordering them changes any stored ordinals.
 */
package com.gm.callshow.dingdang.ui.connect.wificore

enum class WifiCapability {
    WIFI_CIPHER_WEP,  // 支持wep加密方式
    WIFI_CIPHER_WPA,  // 支持wpa加密方式
    WIFI_CIPHER_NO_PASS   // 不用验证
}
