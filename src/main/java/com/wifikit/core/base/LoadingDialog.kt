package com.wifikit.core.base

import android.app.Dialog
import android.content.Context
import com.gm.wifi.free.R

/** A small progress dialog; its text is the TextView tv_loading. */
class LoadingDialog(context: Context, themeResId: Int = R.style.BaseDialog) : Dialog(context, themeResId) {
    /**
     * The layout is set at construction, so tv_loading can be found before show.
     */
    init {
        setContentView(R.layout.dialog_home_loading)
    }
}
