/*
 * Gives the loading dialog a second name for the connect flow.
 */
package com.wifikit.core.base.connect

typealias ConnectingDialog = com.wifikit.core.base.LoadingDialog
