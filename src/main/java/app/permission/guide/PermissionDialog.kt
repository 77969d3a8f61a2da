/*
 * Shows a confirm/cancel dialog whose message is chosen by the constructor's type code, and passes
 * a confirm tap to an optional callback. initView inflates dialog_permission and wires both
 * buttons to dismiss the dialog. Only the confirm button calls the registered PrefsHelper first.
 */
package app.permission.guide

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView

import com.gm.wifi.free.R

import app.base.ui.dialog.BaseDialog
import app.util.ActivityNavigator

class PermissionDialog(mContext: Context, val type: Int): BaseDialog(mContext) {
    /**
     * Callers can change this only through setOnSureListener. If nobody registers, it stays null
     * and confirm just dismisses.
     */
    var listener: PrefsHelper? = null
        private set

    fun setOnSureListener(onClickListen: PrefsHelper) {
        listener = onClickListen
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_permission
    }

    override fun initView() {
        ActivityNavigator.ActivityNavigatorExt.setClickListener(findViewById<TextView>(R.id.tv_sure)) {
            // onSure runs before dismiss, so the callback runs while the dialog is still showing.
            if (listener != null) {
                listener!!.onSure()
            }
            dismiss()
        }
        ActivityNavigator.ActivityNavigatorExt.setClickListener(findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
        }
        // 1: camera, 2: storage, 3: location
        when (type) {
            1 -> findViewById<TextView>(R.id.tv_content).apply {
                setText("需要访问您的“相机权限”，才能拍摄图片和视频，请开启权限，方便您继续使用功能")
            }
            2 -> findViewById<TextView>(R.id.tv_content).apply {
                setText("需要访问您的“存储权限”，提供全面的管理文件服务，请开启权限")
            }
            3 -> findViewById<TextView>(R.id.tv_content).apply {
                setText("需要访问您的“定位权限”，基于您的位置信息提供附近WiFi信息，请开启权限")
            }
        }
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getEnterAnim(): AnimatorSet? {
        return null
    }

    override fun getExitAnim(): AnimatorSet? {
        return null
    }

    /**
     * Declared as a fun interface so Kotlin callers can pass a lambda to setOnSureListener.
     */
    fun interface PrefsHelper {
        fun onSure()
    }
}
