package app.base.ui.dialog

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.gm.wifi.free.R

/**
 * Dialog that sets its layout, dims what lies behind it by getDimAmount, and plays the enter
 * animation (if any) on the content when shown and the exit animation before it is dismissed.
 */
abstract class BaseDialog(context: Context) : Dialog(context, R.style.BaseDialog) {
    /**
     * Called once, from onCreate, before the dim amount is set and before initView.
     */
    abstract fun getLayoutId(): Int
    abstract fun initView()
    open fun getDimAmount(): Float = 0.5f
    open fun getEnterAnim(): AnimatorSet? = null
    open fun getExitAnim(): AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Runs after setContentView, so the window already exists; 0f leaves the background
        // undimmed and 1f darkens it fully.
        window?.setDimAmount(getDimAmount())
        initView()
    }

    /**
     * onStart follows every show(), so the enter animation replays each time the dialog is shown
     * again.
     */
    override fun onStart() {
        super.onStart()
        getEnterAnim()?.start()
    }

    override fun dismiss() {
        // The exit animation is only started here; super.dismiss() follows in the same call.
        getExitAnim()?.start()
        super.dismiss()
    }
}
