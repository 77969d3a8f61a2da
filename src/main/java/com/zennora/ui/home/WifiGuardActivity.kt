/*
 * Shows a four-second progress screen for one of three modes chosen by the "fun_type" intent
 * extra, then opens NetworkResultActivity. initView sets the mode's title, animation and tip text,
 * configures the percentage text, starts the progress animator and shows ads. The animator's
 * update listener drives the progress bar and, once it reads 100, calls scheduleResultPage a
 * single time, guarded by shouldNavigate. isNavigating is set while the exit and navigation run,
 * and back presses are ignored during that time.
 */
package com.zennora.ui.home

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import appkit.ext.core.exitGuard
import appkit.ext.core.exitGuardThen
import appkit.ext.core.navigateTo
import appkit.ext.core.showAd
import appkit.ext.core.showFullScreenAd
import appkit.util.core.ClickBinder
import appkit.util.core.GuideHelper
import appkit.util.core.PreferenceHelper
import com.airbnb.lottie.LottieAnimationView
import com.wellalor.qodend.AnimatedNumberTextView
import com.gm.wifi.free.R
import com.quabenia.app.base.BaseActivity
import com.umeng.analytics.MobclickAgent
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uicommon.view.dialog.ConfirmDialog

/**
 * 防蹭网检测、防破解、网络诊断的进度页
 */
class WifiGuardActivity : BaseActivity() {
    /**
     * Kept in a field so onBackPressed and onDestroy can cancel it.
     */
    private var progressAnimator: ValueAnimator? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_guard
    }

    /**
     * While navigation is pending, back does nothing. Otherwise it cancels the animator so the
     * completion branch cannot schedule the result page, then leaves through exitGuard.
     */
    override fun onBackPressed() {
        if (!isNavigating) {
            progressAnimator?.cancel()
            disposable?.dispose()
            exitGuard(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the update frames from scheduling the result page after this activity is gone.
        progressAnimator?.cancel()
    }


    private var disposable: ConfirmDialog? = null

    /**
     * One-shot flag. Every update frame after the rounded progress reaches 100 passes the
     * completion check, and this flag limits navigation to the first of those frames.
     */
    private var shouldNavigate = true

    /**
     * Maps funType to the "from_statu" extra: 1→6, 2→8, 3→4, and any other value →1.
     */
    private fun scheduleResultPage() {
        val fromStat = when (funType) {
            1 -> {
                6
            }

            //防破解
            2 -> {
                8
            }

            //网络诊断
            3 -> {
                4
            }

            else -> {
                1
            }
        }
        // Set before the exit callback runs, so back presses in between are ignored. It is cleared
        // only just before finish.
        isNavigating = true
        runOnUiThread {
            exitGuardThen(this@WifiGuardActivity) {
                navigateTo<NetworkResultActivity>("from_statu" to fromStat, "ifFromGuidePage" to isFromGuidePage)
                isNavigating = false
                finish()
            }
        }
    }

    private var isNavigating = false
    private var funType = 0

    var isFromGuidePage = false
    override fun initView(savedInstanceState: Bundle?) {
        PreferenceHelper.putBoolean("isFirst", true)
        PreferenceHelper.putBoolean("isGuide", true)
        GuideHelper.setupGuide(this, findViewById<RelativeLayout>(R.id.rl_waste))
        GuideHelper.show(this, autoHide = false)
        // Defaults to 1 when the extra is absent. Values other than 1 to 3 leave the title and tip
        // unchanged, but they still navigate with status 1.
        funType = intent.getIntExtra("fun_type", 1)
        isFromGuidePage = intent.getBooleanExtra("ifFromGuidePage", false)
        when (funType) {
            1 -> {
                findViewById<TextView>(R.id.tv_title).text = "防蹭网检测"
                findViewById<LottieAnimationView>(R.id.lv_fcw).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tip).text = "正在屏蔽蹭网设备…"
                // Only modes 1 and 2 log an analytics event.
                MobclickAgent.onEvent(this, "sjjs_course")
            }

            2 -> {
                findViewById<TextView>(R.id.tv_title).text = "防破解"
                findViewById<LottieAnimationView>(R.id.lv_fpj).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tip).text = "网络安全加固中…"
                MobclickAgent.onEvent(this, "sjjw_course")
            }

            3 -> {
                findViewById<TextView>(R.id.tv_title).text = "网络诊断"
                findViewById<LottieAnimationView>(R.id.lv_wlzd).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tip).text = "网络诊断中…"
            }
        }

        with(ClickBinder) {
            findViewById<RelativeLayout>(R.id.rl_waste).clickUI {
                onBackPressed()
            }
        }

        // 设置动画时长
        findViewById<AnimatedNumberTextView>(R.id.tv_speedup).setDuration(4000)

        // 设置数字范围
        findViewById<AnimatedNumberTextView>(R.id.tv_speedup).setRange("0", "100")  // 从0到100

        // 设置后缀
        findViewById<AnimatedNumberTextView>(R.id.tv_speedup).setPostfixString("%")  // 加上百分号
        startProgressAnimation()

        showAd(findViewById<FrameLayout>(R.id.fl_g_a))
        // Waits one second on the main dispatcher without blocking, then requests the full-screen
        // ad with an empty callback.
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            showFullScreenAd {

            }
        }
    }

    /**
     * Animates BigDecimal values from 0 to 100 over 4000 ms with accelerate-decelerate easing. The
     * custom evaluator below produces the intermediate values.
     */
    private fun startProgressAnimation() {
        progressAnimator = ValueAnimator.ofObject(
            BigDecimalEvaluator(),
            BigDecimal(0),
            BigDecimal(100)
        ).apply {
            duration = 4000
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { animator ->
                // 获取当前进度
                val progress = (animator.animatedValue as BigDecimal).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()

                // 更新进度条
                findViewById<ProgressBar>(R.id.pb_progress).progress = progress

                // 检查是否完成
                if (findViewById<ProgressBar>(R.id.pb_progress).progress >= 100) {
                    if (shouldNavigate) {
                        shouldNavigate = false //防止再次进入
                        scheduleResultPage()
                    }
                }
            }
        }
        progressAnimator?.start()
    }

    // BigDecimal 类型的 TypeEvaluator
    class BigDecimalEvaluator : TypeEvaluator<Any> {
        /**
         * Computes start + (end − start) × fraction on the fraction the interpolator has already
         * shaped. For example, a fraction of 0.25 gives 0 + 100 × 0.25 = 25. BigDecimal(double)
         * keeps the float's exact binary value, so results can carry long decimal tails, which the
         * listener's rounding removes. A null end value throws at the !!.
         */
        override fun evaluate(
            fraction: Float,
            startValue: Any?,
            endValue: Any?
        ): Any {
            val start = startValue as BigDecimal?
            val end = endValue as BigDecimal?
            return end!!.subtract(start).multiply(BigDecimal(fraction.toDouble())).add(start)
        }
    }
}
