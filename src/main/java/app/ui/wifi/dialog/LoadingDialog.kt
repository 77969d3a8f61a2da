package app.ui.wifi.dialog

import android.content.Context
import android.widget.TextView
import app.ui.wifi.base.BaseDialog
import com.gm.wifi.free.R

/** Loading dialog; type 1 reads as sharing, any other type as connecting. */
class LoadingDialog(context: Context, private val type: Int = 0) : BaseDialog(context) {

    override fun getLayoutId() = R.layout.dialog_home_loading

    override fun initView() {
        // Type 1 shows the sharing text; every other value, the default 0 included, shows
        // connecting.
        findViewById<TextView>(R.id.tv_loading).text = if (type == 1) "分享中" else "连接中"
    }
}
