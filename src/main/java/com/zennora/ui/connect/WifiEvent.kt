/*
 * Holds one Wi-Fi message string and adds no behaviour.
 */
package com.zennora.ui.connect

class WifiEvent(val message: String)
