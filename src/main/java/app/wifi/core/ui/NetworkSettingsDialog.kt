package app.wifi.core.ui

import android.content.Context
import android.view.View
import app.base.ui.dialog.BaseDialog
import com.gm.wifi.free.R

/** Asks before going to the system Wi-Fi settings; confirm runs the listener, both buttons close it. */
class NetworkSettingsDialog(context: Context) : BaseDialog(context) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    /**
     * Without a listener, confirm only closes the dialog.
     */
    private var listener: OnConfirmListener? = null

    fun setOnConfirm(listener: OnConfirmListener) {
        this.listener = listener
    }

    override fun getLayoutId() = R.layout.dialog_list_network_settings

    override fun initView() {
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_sure).setOnClickListener {
            // The listener runs before dismiss, while the dialog is still showing.
            listener?.onConfirm()
            dismiss()
        }
    }
}
