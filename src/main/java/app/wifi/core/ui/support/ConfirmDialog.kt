package app.wifi.core.ui.support

/** Told the connect status ("CONNECTED" or "DISCONNECTED") of a network opened in its details. */
interface ConfirmDialog {
    /**
     * The status arrives as a plain string; compare it by its exact text.
     */
    fun onStatusChanged(status: String)
}
