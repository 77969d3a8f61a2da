package common.ui.dialog

import android.content.Context
import app.ui.wifi.dialog.PrefsHelper

/** The confirm dialog under this name: hands on to [PrefsHelper] in the given mode. */
class ConfirmDialog(context: Context, mode: Int) {

    /**
     * mode is passed on unchanged; this class does not interpret it.
     */
    private val dialog = PrefsHelper(context, mode)

    interface ButtonListener {
        fun onConfirm()
    }

    fun setButtonListener(listener: ButtonListener) {
        // Each call replaces the earlier listener; set it before show so the tap reaches it.
        dialog.callback = object : PrefsHelper.OnConfirmListener {
            override fun onConfirm() = listener.onConfirm()
        }
    }

    fun show() = dialog.show()
}
