/*
 * Shows the result screen for one of nine network features, chosen by the integer extra
 * from_statu, and then offers a follow-up feature through a guide card. initView reads the extras,
 * fills the title and two result lines, stores a time stamp in PreferenceKeys for each feature,
 * and posts a MessageEvent. initStepView hands showStep to bindStepAnimated or bindStep. showStep
 * fills the card for the step it gets and, for a non-zero step, labels the commit button and
 * starts a six-second countdown. A button tap or the end of the countdown calls openNextPage,
 * which launches the activity for the stored step and finishes this one; back navigation and
 * onDestroy cancel the timer.
 */
package com.zennora.ui.home

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.lottie.LottieAnimationView
import com.gm.wifi.free.R
import com.app.main.home.SpeedUpActivity as TrafficCheckActivity
import com.app.model.MessageEvent
import com.garnevia.jhvnndnd.bcndne.BaseActivity
import com.garnevia.jhvnndnd.homdre.SpeedActivity as SpeedTestActivity
import com.garnevia.jhvnndnd.homdre.SpeedUpActivity as NetworkBoostActivity
import com.umeng.analytics.MobclickAgent
import common.ext.helper.applyInsets
import common.ext.helper.bindStep
import common.ext.helper.bindStepAnimated
import common.ext.helper.navigateBack
import common.ext.helper.randomInt
import common.ext.helper.runOnUi
import common.utils.helper.ClickUtils
import common.utils.helper.GuideHelper
import app.util.version.PreferenceKeys
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Network optimization result page.
 */
class NetworkResultActivity : BaseActivity() {

    /**
     * Set from the ifFromGuidePage extra; when true, features 6 to 9 send Umeng events both on
     * display and on the commit tap.
     */
    private var fromGuidePage: Boolean = false
    /**
     * Last step passed to showStep; openNextPage uses it to choose which activity to launch.
     */
    private var step: Int = 0
    /**
     * Held only so back navigation and onDestroy can cancel the running countdown; without the
     * cancel, onFinish could call openNextPage after the page is gone.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Feature whose result is shown, 1 to 9 from the intent; it stays 1 until initView reads the
     * extra.
     */
    private var fromStatus: Int = 1

    /**
     * Picks the animated step binding, with fromStatus as its argument, for features 1 to 5, and
     * the plain binding otherwise; both receive showStep as the callback. fromStatus is read in
     * initView, so this choice sees the intent value only if initView has already run.
     */
    override fun initStepView() {
        val inRange = fromStatus in 1..5
        if (inRange) {
            bindStepAnimated(true, fromStatus) { showStep(it) }
        } else {
            bindStep { showStep(it) }
        }
    }

    override fun onBackPressed() {
        // Cancelling first stops a pending onFinish from opening the next page after the user has
        // left.
        countDownTimer?.cancel()
        navigateBack()
    }

    override fun getLayoutResId(): Int = R.layout.activity_network_result

    override fun initView(savedInstanceState: Bundle?) {
        val titleBar = findViewById<RelativeLayout>(R.id.rl_com_title)
        GuideHelper.bindTitle(this, titleBar)
        GuideHelper.setup(this, false)

        // Missing extras fall back to false and 1, so a launch without extras shows the
        // traffic-check result.
        fromGuidePage = intent.getBooleanExtra("ifFromGuidePage", false)
        fromStatus = intent.getIntExtra("from_statu", 1)
        // Used only by features 2 and 3; when the extra is absent, the string template renders the
        // text null.
        val number = intent.getStringExtra("number")

        applyInsets(findViewById<FrameLayout>(R.id.fl_g_a))

        // 根据来源刷新结果文案与埋点。
        when (fromStatus) {
            // Values outside 1 to 9 match no branch and leave the layout's own texts in place, but
            // the event below is still posted.
            1 -> {
                findViewById<TextView>(R.id.tv_common_title).text = "流量检测完成"
                val now = System.currentTimeMillis()
                val lastTime = PreferenceKeys.getLong("guide_lljc_time")
                // Each feature keeps its own stamp key, and 30 * 60 * 1000 is 1,800,000 ms. Here
                // the stamp is written only when the figure text is shown. If now - lastTime is
                // 1,200,000, the fixed monitoring text appears; at 2,000,000, the value from
                // randomInt(100, 300) appears and the stamp restarts the window. Features 5, 6 and
                // 8 follow the same pattern.
                if (now - lastTime < 30 * 60 * 1000) {
                    findViewById<TextView>(R.id.tv_text).text = "流量监控已开启"
                    findViewById<TextView>(R.id.tv_text1).text = "实时检测异常流量消耗"
                } else {
                    val randomNum = randomInt(100, 300)
                    // Html.fromHtml turns the font and big tags into colour and size spans, so the
                    // figure stands out in the TextView.
                    findViewById<TextView>(R.id.tv_text).text =
                        Html.fromHtml("可节省<font color='#FFF385'><big>${randomNum}MB</big></font>流量")
                    findViewById<TextView>(R.id.tv_text1).text = "实时检测异常流量消耗"
                    PreferenceKeys.putLong("guide_lljc_time", System.currentTimeMillis())
                }
            }

            2 -> {
                findViewById<TextView>(R.id.tv_common_title).text = "网络加速完成"
                // The percentage is taken directly from the number extra; nothing here computes
                // it.
                findViewById<TextView>(R.id.tv_text).text =
                    Html.fromHtml("网络速度已提升<font color='#FFF385'><big>${number}%</big></font>")
                findViewById<TextView>(R.id.tv_text1).text =
                    Html.fromHtml("已完成<font color='#FFF385'><big>${randomInt(2, 9)}项</big></font>网络加速")
                val now = System.currentTimeMillis()
                val lastTime = PreferenceKeys.getLong("guide_wljs_time")
                // Features 2, 3, 4, 7 and 9 always show the same text. Their stamp is refreshed
                // only after 30 minutes have passed, so showings inside the window do not extend
                // it.
                if (now - lastTime >= 30 * 60 * 1000) {
                    PreferenceKeys.putLong("guide_wljs_time", System.currentTimeMillis())
                }
            }

            3 -> {
                findViewById<TextView>(R.id.tv_common_title).text = "网络测速完成"
                findViewById<TextView>(R.id.tv_text).text =
                    Html.fromHtml("当前网速<font color='#FFF385'><big>${number}Mdps</big></font>")
                findViewById<TextView>(R.id.tv_text1).text =
                    Html.fromHtml("测速完成,加速保护中")
                val now = System.currentTimeMillis()
                val lastTime = PreferenceKeys.getLong("guide_wlcs_time")
                if (now - lastTime >= 30 * 60 * 1000) {
                    PreferenceKeys.putLong("guide_wlcs_time", System.currentTimeMillis())
                }
            }

            4 -> {
                findViewById<TextView>(R.id.tv_common_title).text = "网络诊断完成"
                findViewById<TextView>(R.id.tv_text).text = "网络诊断完毕"
                findViewById<TextView>(R.id.tv_text1).text = "当前网络综合评估：一般"
                val now = System.currentTimeMillis()
                val lastTime = PreferenceKeys.getLong("guide_wlzd_time")
                if (now - lastTime >= 30 * 60 * 1000) {
                    PreferenceKeys.putLong("guide_wlzd_time", System.currentTimeMillis())
                }
            }

            5 -> {
                findViewById<TextView>(R.id.tv_common_title).text = "网络安全检测完成"
                val now = System.currentTimeMillis()
                val lastTime = PreferenceKeys.getLong("guide_wlaqjc_time")
                if (now - lastTime < 30 * 60 * 1000) {
                    findViewById<TextView>(R.id.tv_text).text = "当前网络状态良好"
                    findViewById<TextView>(R.id.tv_text1).text = "安全检测通过"
                } else {
                    findViewById<TextView>(R.id.tv_text).text = "当前网络状态良好"
                    findViewById<TextView>(R.id.tv_text1).text =
                        Html.fromHtml("已通过<font color='#FFF385'><big>${randomInt(2, 9)}项</big></font>安全检测")
                    PreferenceKeys.putLong("guide_wlaqjc_time", System.currentTimeMillis())
                }
            }

            6 -> {
                // Analytics events fire only for features 6 to 9, and only when the page was
                // opened from the guide page.
                if (fromGuidePage) {
                    MobclickAgent.onEvent(this, "sjjs_result")
                }
                findViewById<TextView>(R.id.tv_common_title).text = "防蹭网检测完成"
                val now = System.currentTimeMillis()
                val lastTime = PreferenceKeys.getLong("guide_fcw_time")
                // Inside the window, fixed status lines show; otherwise a device count from
                // randomInt(2, 15) shows and the stamp resets.
                if (now - lastTime < 30 * 60 * 1000) {
                    findViewById<TextView>(R.id.tv_text).text = "防蹭网已开启"
                    findViewById<TextView>(R.id.tv_text1).text = "已屏蔽掉所有异常蹭网设备"
                } else {
                    findViewById<TextView>(R.id.tv_text).text =
                        Html.fromHtml("已清理<font color='#FFF385'><big>${randomInt(2, 15)}台</big></font>可疑设备")
                    findViewById<TextView>(R.id.tv_text1).text = "防蹭网已开启"
                    PreferenceKeys.putLong("guide_fcw_time", System.currentTimeMillis())
                }
            }

            7 -> {
                if (fromGuidePage) {
                    MobclickAgent.onEvent(this, "bdcs_result")
                }
                findViewById<TextView>(R.id.tv_common_title).text = "信号增强完成"
                findViewById<TextView>(R.id.tv_text).text = "信号增强已开启"
                findViewById<TextView>(R.id.tv_text1).text = "刷视频玩游戏更畅快"
                val now = System.currentTimeMillis()
                val lastTime = PreferenceKeys.getLong("guide_zqxh_time")
                if (now - lastTime >= 30 * 60 * 1000) {
                    PreferenceKeys.putLong("guide_zqxh_time", System.currentTimeMillis())
                }
            }

            8 -> {
                if (fromGuidePage) {
                    MobclickAgent.onEvent(this, "sjjw_result")
                }
                findViewById<TextView>(R.id.tv_common_title).text = "防破解完成"
                val now = System.currentTimeMillis()
                val lastTime = PreferenceKeys.getLong("guide_fpj_time")
                if (now - lastTime < 30 * 60 * 1000) {
                    findViewById<TextView>(R.id.tv_text).text = "当前网络状态安全"
                    findViewById<TextView>(R.id.tv_text1).text = "网络传输安全保护已开启"
                } else {
                    findViewById<TextView>(R.id.tv_text).text =
                        Html.fromHtml("已清除<font color='#FFF385'><big>${randomInt(2, 15)}项</big></font>网络安全隐患")
                    findViewById<TextView>(R.id.tv_text1).text = "网络传输安全保护已开启"
                    PreferenceKeys.putLong("guide_fpj_time", System.currentTimeMillis())
                }
            }

            9 -> {
                if (fromGuidePage) {
                    MobclickAgent.onEvent(this, "dcjc_result")
                }
                findViewById<TextView>(R.id.tv_common_title).text = "WiFi保镖完成"
                findViewById<TextView>(R.id.tv_text).text = "WiFi保镖已开启"
                findViewById<TextView>(R.id.tv_text1).text = "持续保护WiFi信息安全"
                val now = System.currentTimeMillis()
                val lastTime = PreferenceKeys.getLong("guide_wifibb_time")
                if (now - lastTime >= 30 * 60 * 1000) {
                    PreferenceKeys.putLong("guide_wifibb_time", System.currentTimeMillis())
                }
            }
        }

        // Posted to the default EventBus on every showing, after the texts are set, whatever
        // feature was shown.
        EventBus.getDefault().post(MessageEvent())

        // The back icon goes through onBackPressed, so it also cancels the countdown.
        ClickUtils.setOnClick(findViewById<ImageView>(R.id.iv_com_back), object : ClickUtils.OnClickCallback {
            override fun onClick() {
                onBackPressed()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers paths that skip onBackPressed, such as finish() in openNextPage after a tap, so
        // no tick or onFinish runs on a destroyed page.
        countDownTimer?.cancel()
    }

    /**
     * 按步骤刷新标题、背景及倒计时按钮文案。
     */
    fun showStep(step: Int) {
        // Stored before anything else so that openNextPage and getStep see the new value.
        this.step = step
        when (step) {
            // Step 0 hides the guide card and the finger animation and starts no countdown; a tap
            // on the button would then finish the page without launching anything.
            0 -> {
                findViewById<LinearLayoutCompat>(R.id.ll_guide_info).visibility = View.GONE
                findViewById<LottieAnimationView>(R.id.lav_finger).visibility = View.GONE
            }
            1 -> {
                findViewById<AppCompatTextView>(R.id.tv_title).text = "流量检测"
                findViewById<AppCompatTextView>(R.id.tv_subhead).text = "检测到流量"
                findViewById<AppCompatTextView>(R.id.tv_tip).text = "消耗异常"
                findViewById<LinearLayoutCompat>(R.id.ll_guide_info).background =
                    resources.getDrawable(R.mipmap.bg_result_guide_lljc, null)
            }
            2 -> {
                findViewById<AppCompatTextView>(R.id.tv_title).text = "网络加速"
                findViewById<AppCompatTextView>(R.id.tv_subhead).text = "检测到网络"
                findViewById<AppCompatTextView>(R.id.tv_tip).text = "加载过慢"
                findViewById<LinearLayoutCompat>(R.id.ll_guide_info).background =
                    resources.getDrawable(R.mipmap.bg_result_guide_wljs, null)
            }
            3 -> {
                findViewById<AppCompatTextView>(R.id.tv_title).text = "网络测速"
                findViewById<AppCompatTextView>(R.id.tv_subhead).text = "请及时检测当前"
                findViewById<AppCompatTextView>(R.id.tv_tip).text = "网络卡慢"
                findViewById<LinearLayoutCompat>(R.id.ll_guide_info).background =
                    resources.getDrawable(R.mipmap.bg_result_guide_wlcs, null)
            }
            4 -> {
                findViewById<AppCompatTextView>(R.id.tv_title).text = "网络诊断"
                findViewById<AppCompatTextView>(R.id.tv_subhead).text = "全面诊断你的"
                findViewById<AppCompatTextView>(R.id.tv_tip).text = "网络故障"
                findViewById<LinearLayoutCompat>(R.id.ll_guide_info).background =
                    resources.getDrawable(R.mipmap.bg_result_guide_wlzd, null)
            }
            5 -> {
                findViewById<AppCompatTextView>(R.id.tv_title).text = "网络安全检测"
                findViewById<AppCompatTextView>(R.id.tv_subhead).text = "发现网络存在"
                findViewById<AppCompatTextView>(R.id.tv_tip).text = "安全隐患"
                findViewById<LinearLayoutCompat>(R.id.ll_guide_info).background =
                    resources.getDrawable(R.mipmap.bg_result_guide_wlaqjc, null)
            }
        }

        // The block re-reads the step through getStep, so it labels the button with whatever step
        // is current when it runs. Steps above 5 set no label but still start a countdown.
        runOnUi {
            if (getStep() != 0) {
                when (getStep()) {
                    1 -> findViewById<AppCompatTextView>(R.id.tv_commit).text = "马上处理"
                    2 -> findViewById<AppCompatTextView>(R.id.tv_commit).text = "立即加速"
                    3 -> findViewById<AppCompatTextView>(R.id.tv_commit).text = "一键测速"
                    4 -> findViewById<AppCompatTextView>(R.id.tv_commit).text = "开始诊断"
                    5 -> findViewById<AppCompatTextView>(R.id.tv_commit).text = "开启保护"
                }
                // Passes the step that showStep received, so the tick labels follow this call's
                // step.
                startCountdown(step)
            }
        }

        // The listener is registered again on every showStep call; a tap calls openNextPage at
        // once, without waiting for the countdown.
        ClickUtils.setOnClick(findViewById<AppCompatTextView>(R.id.tv_commit), object : ClickUtils.OnClickCallback {
            override fun onClick() {
                openNextPage()
            }
        })
    }

    fun openNextPage() {
        // These click events mirror the display events sent from initView for features 6 to 9.
        if (fromGuidePage) {
            when (fromStatus) {
                6 -> MobclickAgent.onEvent(this, "sjjs_result_click")
                9 -> MobclickAgent.onEvent(this, "dcjc_result_click")
                8 -> MobclickAgent.onEvent(this, "sjjw_result_click")
                7 -> MobclickAgent.onEvent(this, "bdcs_result_click")
            }
        }
        // Routing depends on the step from showStep, not on fromStatus; for example, feature 6
        // with step 2 opens NetworkBoostActivity.
        when (step) {
            1 -> AnkoInternals.internalStartActivity(this, TrafficCheckActivity::class.java, arrayOf())
            2 -> AnkoInternals.internalStartActivity(this, NetworkBoostActivity::class.java, arrayOf())
            3 -> AnkoInternals.internalStartActivity(this, SpeedTestActivity::class.java, arrayOf())
            // Only the step 4 target receives an extra: fun_type set to 3.
            4 -> AnkoInternals.internalStartActivity(this, WifiGuardActivity::class.java, arrayOf("fun_type" to 3))
            5 -> AnkoInternals.internalStartActivity(this, WifiCheckActivity::class.java, arrayOf())
        }
        // Runs for every step, including 0 or values with no branch, so this page always closes.
        finish()
    }

    private fun startCountdown(step: Int) {
        // Six seconds in one-second intervals; onFinish fires at the end and takes the same path
        // as a tap.
        val timer = object : CountDownTimer(6000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so a tick with 5,400 ms left shows 5S. A tick below
                // 1,000 ms gives 0 and returns early, leaving the previous label until onFinish.
                val seconds = (millisUntilFinished / 1000).toInt()
                if (seconds == 0) return
                val tvCommit = findViewById<AppCompatTextView>(R.id.tv_commit)
                // Uses the captured step, so a later showStep call does not change this timer's
                // labels.
                when (step) {
                    1 -> tvCommit.text = "马上处理(${seconds}S)"
                    2 -> tvCommit.text = "立即加速(${seconds}S)"
                    3 -> tvCommit.text = "一键测速(${seconds}S)"
                    4 -> tvCommit.text = "开始诊断(${seconds}S)"
                    5 -> tvCommit.text = "开启保护(${seconds}S)"
                }
            }

            override fun onFinish() {
                openNextPage()
            }
        }
        // Stored so that back navigation and onDestroy can cancel it.
        countDownTimer = timer
        timer.start()
    }

    /**
     * Read by the runOnUi block in showStep to choose the button label.
     */
    fun getStep(): Int = step
}
