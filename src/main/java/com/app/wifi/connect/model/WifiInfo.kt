/*
 * Makes WifiInfo here another name for WifiItem, one scanned network.
 */
package com.app.wifi.connect.model

typealias WifiInfo = com.garnevia.jhvnndnd.connrn.wfcolefd.WifiItem
