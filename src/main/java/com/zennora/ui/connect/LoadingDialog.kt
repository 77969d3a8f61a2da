/*
 * Makes the wifi dialog package's loading dialog available under this package.
 */
package com.zennora.ui.connect

typealias LoadingDialog = app.ui.wifi.dialog.LoadingDialog
