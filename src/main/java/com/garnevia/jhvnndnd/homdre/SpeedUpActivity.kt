/*
 * Shows a network boost screen that draws a random percentage and counts down to a speed-up step.
 * initData sets the guide flags, binds the taps, draws the percentage and starts a timer. Either
 * the timer finishing or a tap on the bottom panel calls startSpeedUp. Its dialog's confirm button
 * opens the result page with the percentage and the guide flag, then closes this screen.
 * isNavigating blocks back presses while that runs, and onDestroy cancels the timer.
 */
package com.garnevia.jhvnndnd.homdre

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gm.wifi.free.R
import com.garnevia.jhvnndnd.bcndne.BaseActivity
import com.zennora.ui.home.NetworkResultActivity as SpeedUpResultActivity
import common.base.tools.PrefsHelper
import common.ui.dialog.ConfirmDialog
import common.util.helper.ClickBinder
import common.util.helper.GuideHelper
import common.util.helper.SharedPrefsHelper
import launch.activity.support.internals.ActivityStarter

class SpeedUpActivity : BaseActivity() {
    /**
     * Drawn once in initData, then shown as "N%" and sent to the result page as a string under
     * "number".
     */
    private var percent = 0
    /**
     * Kept so a tap or onDestroy can cancel the countdown; it stays null until startCountDown
     * runs.
     */
    private var countDownTimer: CountDownTimer? = null
    public override fun getLayoutId(): Int {
        return R.layout.activity_network_boost
    }

    public override fun initViews() {}
    public override fun onBackPressed() {
        if (!isNavigating) {
            PrefsHelper.onBackPressed(this)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    public override fun onPause() {
        super.onPause()
    }

    // Counts down six seconds on the button, then starts the speed-up by itself
    fun startCountDown() {
        countDownTimer = object : CountDownTimer(6000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4999 ms left shows 4; the 0 tick is skipped and
                // onFinish takes over.
                val seconds = (millisUntilFinished / 1000).toInt()
                if (seconds == 0) {
                    return
                }
                (findViewCached(R.id.tv_commit) as TextView).setText("立即提速(" + seconds + "S)")
            }

            override fun onFinish() {
                startSpeedUp()
            }
        }.start()
    }

    private fun openResultPage() {
        isNavigating = true
        // The navigation, the flag reset and finish only happen inside the action handed to
        // PrefsHelper.runAction.
        PrefsHelper.runAction(this) {
            ActivityStarter.startActivity(this, SpeedUpResultActivity::class.java, arrayOf(Pair("from_statu", 2), Pair("ifFromGuidePage", getFromGuidePage()), Pair("number", percent.toString())))
            isNavigating = false
            finish()
        }
    }

    private var fromGuidePage = false
    public override fun initData(savedInstanceState: Bundle?) {
        SharedPrefsHelper.put("isFirst", true)
        GuideHelper.bindView(this, findViewCached(R.id.rl_waste)!! as RelativeLayout)
        GuideHelper.applyStyle(this, false)
        // Defaults to false when the starting intent lacks the extra.
        fromGuidePage = this.intent.getBooleanExtra("ifFromGuidePage", false)
        if (SharedPrefsHelper.getBoolean("isFirstInstallApp", true)) {
            findViewCached(R.id.im_back)!!.visibility = View.GONE
        } else {
            findViewCached(R.id.im_back)!!.visibility = View.VISIBLE
        }
        // Routed through onBackPressed so the isNavigating guard also applies to this tap.
        ClickBinder.setOnClick(findViewCached(R.id.rl_waste)!! as RelativeLayout, object : ClickBinder.OnClickListener {
            override fun onClick() {
                this@SpeedUpActivity.onBackPressed()
            }
        })
        percent = PrefsHelper.randomInt(11, 39)
        (findViewCached(R.id.tv_number) as TextView).setText(percent.toString() + "%")
        ClickBinder.setOnClick(findViewCached(R.id.ll_bottom_info)!! as LinearLayout, object : ClickBinder.OnClickListener {
            override fun onClick() {
                // Cancelling first keeps onFinish from calling startSpeedUp a second time.
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                }
                startSpeedUp()
            }
        })
        startCountDown()
    }

    fun startSpeedUp() {
        (findViewCached(R.id.tv_commit) as TextView).setText("提速中")
        // Each call builds a new dialog, so repeated calls stack dialogs.
        val confirmDialog = ConfirmDialog(this, 0)
        confirmDialog.setButtonListener(object : ConfirmDialog.ButtonListener {
            public override fun onConfirm() {
                openResultPage()
            }
        })
        confirmDialog.show()
    }

    fun getFromGuidePage(): Boolean {
        return fromGuidePage
    }

    private var viewCache: HashMap<Int, View?>? = null
    private fun findViewCached(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        // A stored null also fails this check, so ids missing from the layout are searched again
        // on every call.
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    // While set, back presses are ignored
    private var isNavigating = false
}
