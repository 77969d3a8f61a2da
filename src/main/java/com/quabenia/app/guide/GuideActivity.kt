/*
 * Drives a guide screen of four tappable rows, each opening WifiGuardActivity or SpeedUpActivity
 * with a fun_type value and an ifFromGuidePage flag. initViews sets the isGuide preference and
 * wires the back icon and the rows. initData runs on every onResume: it refreshes the pending
 * count and registers one state listener per row and one step listener with ActivityNavigatorExt.
 * State callbacks switch a row between a highlighted pending look and a completed look. Step
 * callbacks 1 to 4 swap that row's background for its Lottie views and end the guide once, while
 * step 0 and every back press lead to HomeActivity.
 */
package com.quabenia.app.guide

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.lottie.LottieAnimationView
import com.gm.wifi.free.R
import com.quabenia.app.HomeActivity
import com.quabenia.app.base.BaseActivity
import com.app.ui.home.BoostProgressActivity as SpeedUpActivity
import com.zennora.ui.home.WifiGuardActivity
import com.umeng.analytics.MobclickAgent
import u449u31fbu31fbu304du31fbu449u304du31fb.u31fbu313du313du304d.u313du449u31fbu304du304du304du313du31fb.ActivityNavigatorExt
import app.util.version.PreferenceKeys
import app.util.version.PreferenceStore
import app.util.version.ToolbarHelper
import lib.ui.common.internals.ActivityLauncher

class GuideActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_guide

    /**
     * Replaces the default back handling without calling super, so back never simply pops this
     * screen. It logs guidepage_back and then goHome logs its own event, so each back press sends
     * two analytics events.
     */
    override fun onBackPressed() {
        MobclickAgent.onEvent(this, "guidepage_back")
        goHome()
    }

    /**
     * initData is called here rather than from initViews so the count and row states are read
     * again each time the user returns from a page a row launched.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    fun initData() {
        // Read again on every resume, so the label always shows the latest count, e.g. 3 becomes
        // "3项".
        var pendingCount = ActivityNavigatorExt.countPendingItems(this)
        var text = findViewById<AppCompatTextView>(R.id.tv_number)
        text.text = "$pendingCount" + "项"
        // Row 1 listener: i == 0 shows the commit text, hides the completed check and colours the
        // title #FAB634. Any other value, e.g. 1, hides the commit text, shows the check and greys
        // the title to #333333. The device number in the title is this.itemCount, read when the
        // callback runs.
        ActivityNavigatorExt.setStateListener(this, 1) { i ->
            var text = this.findViewById<AppCompatTextView>(R.id.tv_fun1_commit)
            text.visibility = if(i == 0) View.VISIBLE else View.GONE
            var image = this.findViewById<AppCompatImageView>(R.id.im_fun1_complete)
            image.visibility = if(i == 0) View.GONE else View.VISIBLE
            if(i==0){
                var rowTitle = findViewById<AppCompatTextView>(R.id.tv_fun1)
                rowTitle.text = Html.fromHtml("<font color='#FAB634'>发现" + this.itemCount + "台</font>设备蹭网")
            }else{
                var rowTitle = findViewById<AppCompatTextView>(R.id.tv_fun1)
                rowTitle.text = Html.fromHtml("<font color='#333333'>发现" + this.itemCount + "台</font>设备蹭网")
            }
        }
        // Same show/hide rule as row 1 but for the row 2 views; only the title colour changes, the
        // text stays fixed.
        ActivityNavigatorExt.setStateListener(this, 2) { i ->
            var tvText = this.findViewById<AppCompatTextView>(R.id.tv_fun2_commit)
            tvText.visibility = if(i == 0) View.VISIBLE else View.GONE
            var image = this.findViewById<AppCompatImageView>(R.id.im_fun2_complete)
            image.visibility = if(i == 0) View.GONE else View.VISIBLE
            if(i==0){
                var rowTitle = findViewById<AppCompatTextView>(R.id.tv_fun2)
                rowTitle.text = Html.fromHtml("<font color='#FAB634'>WiFi信号差</font>")
            }else{
                var rowTitle = findViewById<AppCompatTextView>(R.id.tv_fun2)
                rowTitle.text = Html.fromHtml("<font color='#333333'>WiFi信号差</font>")
            }
        }
        // Row 3 variant: only the trailing part of the title is coloured, so the leading "WiFi密码"
        // keeps the view's default colour in both states.
        ActivityNavigatorExt.setStateListener(this, 3) { i ->
            var text = this.findViewById<AppCompatTextView>(R.id.tv_fun3_commit)
            text.visibility = if(i == 0) View.VISIBLE else View.GONE
            var image = this.findViewById<AppCompatImageView>(R.id.im_fun3_complete)
            image.visibility = if(i == 0) View.GONE else View.VISIBLE
            if(i==0){
                var rowTitle = findViewById<AppCompatTextView>(R.id.tv_fun3)
                rowTitle.text = Html.fromHtml("WiFi密码<font color='#FAB634'>被泄露</font>")
            }else{
                var rowTitle = findViewById<AppCompatTextView>(R.id.tv_fun3)
                rowTitle.text = Html.fromHtml("WiFi密码<font color='#333333'>被泄露</font>")
            }
        }
        // Row 4 variant, built like row 3 with its own view ids.
        ActivityNavigatorExt.setStateListener(this, 4) { i ->
            var text = this.findViewById<AppCompatTextView>(R.id.tv_fun4_commit)
            text.visibility = if(i  == 0) View.VISIBLE else View.GONE
            var image = this.findViewById<AppCompatImageView>(R.id.im_fun4_complete)
            image.visibility = if(i  == 0) View.GONE else View.VISIBLE
            if(i==0){
                var rowTitle = findViewById<AppCompatTextView>(R.id.tv_fun4)
                rowTitle.text = Html.fromHtml("WiFi保镖<font color='#FAB634'>未开启</font>")
            }else{
                var rowTitle = findViewById<AppCompatTextView>(R.id.tv_fun4)
                rowTitle.text = Html.fromHtml("WiFi保镖<font color='#333333'>未开启</font>")
            }
        }
        // Restores every row to its plain look before the step listener is registered. If a step
        // is delivered during registration, its animation is therefore not undone by this reset.
        resetView()
        // Step 0 routes through onBackPressed, so it logs the same events as a manual back press.
        // Steps 1 to 4 mark one row. Any other step value falls through the when and changes
        // nothing.
        ActivityNavigatorExt.setStepListener(this){ step ->
            when(step){
                0 -> {
                    this.onBackPressed()
                }
                1 -> {
                    var row = this.findViewById<RelativeLayout>(R.id.rl_fun1)
                    // Clearing the row background lets the Lottie background view, made visible
                    // next, show through in its place.
                    row.setBackground(null)
                    var bgAnimation = this.findViewById<LottieAnimationView>(R.id.lv_bg1)
                    bgAnimation.visibility = View.VISIBLE
                    var fgAnimation = this.findViewById<LottieAnimationView>(R.id.lv_fun1)
                    fgAnimation.visibility = View.VISIBLE
                    // Called for each marked step, but finishTheGuide only acts the first time
                    // while the flag is still set.
                    finishTheGuide()
                }
                2 -> {
                    var row = this.findViewById<RelativeLayout>(R.id.rl_fun2)
                    row.setBackground(null)
                    var bgAnimation = this.findViewById<LottieAnimationView>(R.id.lv_bg2)
                    bgAnimation.visibility = View.VISIBLE
                    var fgAnimation = this.findViewById<LottieAnimationView>(R.id.lv_fun2)
                    fgAnimation.visibility = View.VISIBLE
                    finishTheGuide()
                }
                3 -> {
                    var row = this.findViewById<RelativeLayout>(R.id.rl_fun3)
                    row.setBackground(null)
                    var bgAnimation = this.findViewById<LottieAnimationView>(R.id.lv_bg3)
                    bgAnimation.visibility = View.VISIBLE
                    var fgAnimation = this.findViewById<LottieAnimationView>(R.id.lv_fun3)
                    fgAnimation.visibility = View.VISIBLE
                    finishTheGuide()
                }
                4 -> {
                    var row = this.findViewById<RelativeLayout>(R.id.rl_fun4)
                    row.setBackground(null)
                    var bgAnimation = this.findViewById<LottieAnimationView>(R.id.lv_bg4)
                    bgAnimation.visibility = View.VISIBLE
                    var fgAnimation = this.findViewById<LottieAnimationView>(R.id.lv_fun4)
                    fgAnimation.visibility = View.VISIBLE
                    finishTheGuide()
                }
            }
        }
    }

    /**
     * Clears the isGuide flag and calls clearGuideState only while the flag is true. Steps 1 to 4
     * can each call this, but only the first one after initViews sets the flag does any work.
     */
    fun finishTheGuide() {
        if (PreferenceKeys.getFlag("isGuide")) {
            PreferenceKeys.setFlag("isGuide",false)
            ActivityNavigatorExt.clearGuideState(this)
        }
    }

    /**
     * Puts all four rows back to the pre-step state. Background Lottie views become INVISIBLE and
     * keep their layout space, while foreground ones become GONE and take none, so rows do not
     * shift when a background animation appears.
     */
    fun resetView() {
        var row1 = this.findViewById<RelativeLayout>(R.id.rl_fun1)
        row1.setBackground(resources.getDrawable(R.drawable.bg_guide_row, null))
        var row2 = this.findViewById<RelativeLayout>(R.id.rl_fun2)
        row2.setBackground(resources.getDrawable(R.drawable.bg_guide_row, null))
        var row3 = this.findViewById<RelativeLayout>(R.id.rl_fun3)
        row3.setBackground(resources.getDrawable(R.drawable.bg_guide_row, null))
        var row4 = this.findViewById<RelativeLayout>(R.id.rl_fun4)
        row4.setBackground(resources.getDrawable(R.drawable.bg_guide_row, null))
        var bgAnimation1 = this.findViewById<LottieAnimationView>(R.id.lv_bg1)
        bgAnimation1.visibility = View.INVISIBLE
        var bgAnimation2 = this.findViewById<LottieAnimationView>(R.id.lv_bg2)
        bgAnimation2.visibility = View.INVISIBLE
        var bgAnimation3 = this.findViewById<LottieAnimationView>(R.id.lv_bg3)
        bgAnimation3.visibility = View.INVISIBLE
        var bgAnimation4 = this.findViewById<LottieAnimationView>(R.id.lv_bg4)
        bgAnimation4.visibility = View.INVISIBLE
        var fgAnimation1 = this.findViewById<LottieAnimationView>(R.id.lv_fun1)
        fgAnimation1.visibility = View.GONE
        var fgAnimation2 = this.findViewById<LottieAnimationView>(R.id.lv_fun2)
        fgAnimation2.visibility = View.GONE
        var fgAnimation3 = this.findViewById<LottieAnimationView>(R.id.lv_fun3)
        fgAnimation3.visibility = View.GONE
        var fgAnimation4 = this.findViewById<LottieAnimationView>(R.id.lv_fun4)
        fgAnimation4.visibility = View.GONE
    }

    override fun setupTopInfo() {
        var topInfo = findViewById<LinearLayoutCompat>(R.id.ll_top_info)
        ToolbarHelper.bindTopInfo(this, topInfo)
    }

    /**
     * Sets isGuide to true each time the screen is created, which re-arms finishTheGuide for this
     * visit.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        PreferenceKeys.setFlag("isGuide",true)
        var signalTip = findViewById<AppCompatTextView>(R.id.tv_fun2_tip)
        signalTip.text = Html.fromHtml("优化为<font color='#E84C4C'>更强、更稳定</font>的信号节点")
        var passwordTip = findViewById<AppCompatTextView>(R.id.tv_fun3_tip)
        passwordTip.text = Html.fromHtml("可能导致<font color='#E84C4C'>聊天信息被窃取</font>")
       // The back icon's block calls onBackPressed, so it follows the same analytics-and-home path
       // as the system back key.
       var image = findViewById<AppCompatImageView>(R.id.im_back)
        PreferenceStore.bindClick(image){
            this.onBackPressed()
        }
        var row1 = findViewById<RelativeLayout>(R.id.rl_fun1)
        // Rows 1 and 3 both open WifiGuardActivity and differ only by fun_type, 1 or 2. Rows 2 and
        // 4 do the same with SpeedUpActivity. Each block logs its own analytics event before
        // launching.
        PreferenceStore.bindClick(row1){
            //设备蹭网
            MobclickAgent.onEvent(this, "gp_click_sjjs")
            ActivityLauncher.startPage(
                this,
                WifiGuardActivity::class.java,
                "fun_type" to 1,
                "ifFromGuidePage" to true
            )
        }

        var row2 = findViewById<RelativeLayout>(R.id.rl_fun2)
        PreferenceStore.bindClick(row2){
            //    WiFi信号
            MobclickAgent.onEvent(this, "gp_click_bdcs")
            ActivityLauncher.startPage(
                this,
                SpeedUpActivity::class.java,
                "fun_type" to 1,
                "ifFromGuidePage" to true
            )
        }
        var row3 = findViewById<RelativeLayout>(R.id.rl_fun3)
        PreferenceStore.bindClick(row3){
            //    WiFi密码
            MobclickAgent.onEvent(this, "gp_click_sjjw")
            ActivityLauncher.startPage(
                this,
                WifiGuardActivity::class.java,
                "fun_type" to 2,
                "ifFromGuidePage" to true
            )
        }
        var row4 = findViewById<RelativeLayout>(R.id.rl_fun4)
        PreferenceStore.bindClick(row4){
            //    WiFi保镖
            MobclickAgent.onEvent(this, "gp_click_dcjc")
            ActivityLauncher.startPage(
                this,
                SpeedUpActivity::class.java,
                "fun_type" to 2,
                "ifFromGuidePage" to true
            )
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes Android close any activities above an existing HomeActivity in
     * the task instead of stacking a new one on top. finish() then removes this guide screen
     * whether or not that happened.
     */
    fun goHome() {
        MobclickAgent.onEvent(this, "guidepage_tohome")
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }


    @JvmField
    var itemCount = ActivityNavigatorExt.getConfigInt(2, 9)
    fun getItemCount(): Int {
        return itemCount
    }

}
