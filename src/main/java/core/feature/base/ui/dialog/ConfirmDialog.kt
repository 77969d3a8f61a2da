package core.feature.base.ui.dialog

/** The share dialog for the connected network. */
typealias ConfirmDialog = app.ui.wifi.dialog.WifiConnectDialog
