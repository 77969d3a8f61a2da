/*
 * Lets this package refer to the shared Wi-Fi item type.
 */
package com.quabenia.app.connect.model

typealias WifiItem = com.garnevia.jhvnndnd.connrn.wfcolefd.WifiItem
