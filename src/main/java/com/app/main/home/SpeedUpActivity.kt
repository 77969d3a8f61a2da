/*
 * Runs a four-second 0 to 100 progress animation beside a percentage counter, loads an ad into a
 * frame, and then opens a result screen after an interstitial. startProgressAnimation drives a
 * ValueAnimator of BigDecimal values through DecimalEvaluator, and each update writes the rounded
 * value to the progress bar. The first frame that reaches 100 calls navigateToResult once.
 * Pressing back or destroying the activity cancels the animator, and views are looked up through
 * findViewCached.
 */
package com.app.main.home

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.app.main.base.BaseActivity
import com.gm.wifi.free.R
import com.wellalor.qodend.AnimatedNumberTextView
import com.zennora.ui.home.NetworkResultActivity
import common.ads.util.finishWithAnimation
import common.ads.util.loadAd
import common.ads.util.showInterstitial
import common.ads.util.updateStatus
import common.ui.util.ClickBinder
import common.ui.util.GuideHelper
import app.util.version.PreferenceKeys
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class SpeedUpActivity : BaseActivity() {

    private var disposable: Disposable? = null
    var isFromGuidePage = false
        private set
    /**
     * Set when navigation to the result starts; back presses are ignored until the interstitial
     * callback clears it.
     */
    private var isNavigating = false
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * One-shot latch, so later frames that also read 100 do not start navigation a second time.
     */
    private var canNavigate = true
    private var progressAnimator: ValueAnimator? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_traffic_check
    }

    override fun initView(savedInstanceState: Bundle?) {
        PreferenceKeys.put("isFirst", true)
        val container = findViewCached(R.id.rl_waste) as RelativeLayout
        GuideHelper.attach(this, container)
        GuideHelper.store(this, false)
        // Passed on unchanged to the result screen in navigateToResult.
        isFromGuidePage = intent.getBooleanExtra(
            "ifFromGuidePage", false
        )

        val backButton = findViewCached(R.id.im_back) as ImageView
        ClickBinder.bind(backButton, object : ClickBinder.Listener {
            override fun onClick() {
                onBackPressed()
            }
        })

        (findViewCached(R.id.tv_speedup) as AnimatedNumberTextView).setDuration(4000)
        (findViewCached(R.id.tv_speedup) as AnimatedNumberTextView).setRange("0", "100")
        (findViewCached(R.id.tv_speedup) as AnimatedNumberTextView).setPostfixString("%")
        // Uses the same 4000 ms and 0 to 100 range as the counter set up above, so both finish
        // together.
        startProgressAnimation()

        loadAd(findViewCached(R.id.fl_g_a) as FrameLayout)

        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            this@SpeedUpActivity.updateStatus {
            }
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the update frames from opening the result screen after this activity is gone.
        progressAnimator?.cancel()
    }

    override fun onBackPressed() {
        // Finishing here would close the activity under the interstitial while the result screen
        // is still pending.
        if (isNavigating) {
            return
        }
        progressAnimator?.cancel()
        disposable?.dispose()
        finishWithAnimation()
    }

    /**
     * Memoizes lookups by id. A null result is stored, but since reading it back also gives null,
     * the lookup is retried on the next call.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    fun startProgressAnimation() {
        progressAnimator = ValueAnimator.ofObject(
            DecimalEvaluator(),
            BigDecimal(0),
            BigDecimal(100)
        )
        progressAnimator?.duration = 4000L
        progressAnimator?.interpolator = AccelerateDecelerateInterpolator()

        progressAnimator?.addUpdateListener { animation ->
            val value = (animation.animatedValue as BigDecimal)
                .setScale(0, BigDecimal.ROUND_HALF_UP)
                .toInt()
                .toString()
            (findViewCached(R.id.pb_progress) as ProgressBar).progress = Integer.parseInt(value)

            // Rounding is half-up, so a value of 99.6 already gives 100 and can trigger navigation
            // a frame or two before the animation ends.
            if ((findViewCached(R.id.pb_progress) as ProgressBar).progress >= 100) {
                if (canNavigate) {
                    canNavigate = false
                    navigateToResult()
                }
            }
        }

        progressAnimator?.start()
    }

    private fun navigateToResult() {
        isNavigating = true
        runOnUiThread {
            showInterstitial {
                startActivity<NetworkResultActivity>(
                    "from_statu" to 1,
                    "ifFromGuidePage" to (isFromGuidePage)
                )
                isNavigating = false
                finish()
            }
        }
    }

    // Linearly interpolates between two BigDecimal values.
    class DecimalEvaluator : TypeEvaluator<Any> {
        /**
         * The fraction comes from AccelerateDecelerateInterpolator, so values move slowly near
         * both ends. For example, start 0, end 100 and f 0.25 give (100 − 0) × 0.25 + 0 = 25.
         */
        override fun evaluate(f: Float, startValue: Any?, endValue: Any?): Any {
            val start = startValue as BigDecimal?
            val end = endValue as BigDecimal?
            return end!!.subtract(start)
                .multiply(BigDecimal(f.toDouble()))
                .add(start)
        }
    }
}
