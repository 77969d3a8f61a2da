/*
 * Holds one location status string and adds no behaviour.
 */
package com.wifikit.core.base

class LocationEvent(val status: String)
