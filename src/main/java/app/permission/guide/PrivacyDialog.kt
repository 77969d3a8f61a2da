/*
 * Asks the user to confirm withdrawing consent to the privacy policy and user agreement, and
 * passes a confirm tap to an optional callback. initView first calls showInContainer with the
 * activity, the fl_container frame and 1. It then makes both buttons dismiss the dialog, with
 * confirm calling the registered PrefsHelper first. Finally it builds the warning text in
 * tv_content. The Activity is kept as a property because showInContainer needs it during initView.
 */
package app.permission.guide

import android.animation.AnimatorSet
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.common.text.SpanBuilder
import com.gm.wifi.free.R

import app.base.ui.dialog.BaseDialog
import app.util.ActivityNavigator

class PrivacyDialog(val activity: Activity): BaseDialog(activity) {
    /**
     * Callers can set this only through setOnSureListener. While it is null, confirm only
     * dismisses.
     */
    var listener: PrefsHelper? = null
        private set

    fun setOnSureListener(onClickListen: PrefsHelper) {
        listener = onClickListen
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_privacy
    }

    override fun initView() {
        ActivityNavigator.ActivityNavigatorExt.showInContainer(activity, findViewById<FrameLayout>(R.id.fl_container), 1)
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                // onSure is called before dismiss, so the callback runs while the dialog is still
                // open.
                if (listener != null) {
                    listener!!.onSure()
                }
                dismiss()
            }
        })
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
        // The builder is bound to tv_content. The message is built from fixed segments with the
        // app_name string resource inserted three times, and create() is called only after the
        // last append.
        val spanBuilder: SpanBuilder = SpanBuilder.with(findViewById<TextView>(R.id.tv_content))
        spanBuilder.append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
        spanBuilder.append(getContext().getString(com.umeng.umzid.R.string.app_name))
        spanBuilder.append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
        spanBuilder.append(getContext().getString(com.umeng.umzid.R.string.app_name))
        spanBuilder.append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
        spanBuilder.append(getContext().getString(com.umeng.umzid.R.string.app_name))
        spanBuilder.append("的服务。确定撤销?")
        spanBuilder.create()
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
     * A plain interface, not a fun interface, so Kotlin callers must pass an object expression
     * rather than a lambda.
     */
    interface PrefsHelper {
        fun onSure()
    }
}
