/*
 * Lets code in this package name WifiHelper as WifiUtils; no code here.
 */
package app.data.wifi.core.connect.helper

typealias WifiUtils = app.wifi.connect.core.manager.impl.helper.WifiHelper
