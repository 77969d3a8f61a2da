/*
 * Shows a dimmed confirmation dialog with no enter or exit animation. Tapping the confirm button
 * runs the optional callback first and then dismisses the dialog. In mode 1 the title is replaced
 * with a share-success message and the success image is made visible.
 */
package app.ui.wifi.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gm.wifi.free.R
import app.ui.wifi.base.BaseDialog
import app.util.ext.setOnClick

class PrefsHelper(context: Context,private val mode:Int) :BaseDialog(context)  {

    /**
     * Optional. It is read only when confirm is tapped, so a listener set any time before the tap
     * is still called.
     */
    var callback: OnConfirmListener?=null
    interface  OnConfirmListener{
        fun  onConfirm()

    }
    override fun getLayoutId(): Int {
       return R.layout.dialog_share_success
    }

    override fun getEnterAnimator(): AnimatorSet? {
        return null
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_sure).setOnClick {
            callback?.onConfirm()
            dismiss()

        }
        if (mode==1){
            findViewById<TextView>(R.id.tv_title).text="WiFi分享成功"
            findViewById<ImageView>(R.id.iv_share_success).visibility=View.VISIBLE
        }


    }

    override fun getExitAnimator(): AnimatorSet? {
       return null
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

}
