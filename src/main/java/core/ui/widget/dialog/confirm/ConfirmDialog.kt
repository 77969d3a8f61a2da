/*
 * Gives the support connect-status callback a name in this package.
 */
package core.ui.widget.dialog.confirm

typealias ConfirmDialog = app.wifi.core.ui.support.ConfirmDialog
