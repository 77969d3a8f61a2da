/*
 * Shows a timed optimisation screen for one of two modes chosen by the launching intent, with a
 * checklist, a Lottie animation and a percentage counter. initData fills the items list for the
 * mode, hands it to the adapter, sizes the counter animation and then starts a CountDownTimer
 * whose length comes from the same item count. Each timer tick marks the next row complete and
 * scrolls to it. When the timer finishes, the screen opens NetworkResultActivity with a
 * mode-specific code and closes itself. Because startCountDown reads items and itemDuration, items
 * must be filled before it runs.
 */
package com.app.ui.home

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.app.ui.base.BaseActivity
import com.umeng.analytics.MobclickAgent
import com.wellalor.qodend.AnimatedNumberTextView
import com.zennora.ui.home.NetworkResultActivity
import common.page.helper.PageFlowHelper
import common.utils.helper.ClickBinder
import common.utils.helper.GuideHelper
import common.utils.helper.PrefsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class BoostProgressActivity : BaseActivity() {

    /**
     * Mode taken from the fun_type extra, which defaults to 1 when absent; only 1 and 2 fill the
     * checklist, and any other value leaves it empty.
     */
    var funType = 0
    var ifFromGuidePage=false
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks and keeps onFinish from opening the result screen after
        // this activity is destroyed.
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()

    }

    private var countDownTimer: CountDownTimer? = null

    override fun initData() {
        PrefsHelper.put("isFirst",true)
        PrefsHelper.put("isGuide",true)

        funType = intent.getIntExtra("fun_type", 1)
        ifFromGuidePage=intent.getBooleanExtra("ifFromGuidePage",false)
        when (funType) {
            1 -> {
                findViewById<ImageView>(com.gm.wifi.free.R.id.im_center).visibility = View.VISIBLE
                findViewById<TextView>(com.gm.wifi.free.R.id.tv_title).text = "信号增强"
                findViewById<TextView>(com.gm.wifi.free.R.id.tv_tip).text = "网络信号增强中…"
                findViewById<LottieAnimationView>(com.gm.wifi.free.R.id.lv_animation)
                    .imageAssetsFolder = "ddwifi/activity_zqxh/images"
                findViewById<LottieAnimationView>(com.gm.wifi.free.R.id.lv_animation).setAnimation("ddwifi/activity_zqxh/data.json")

                items.add(com.app.model.CompletableLabel("内置天线调节", false))
                items.add(com.app.model.CompletableLabel("直放站系统优化", false))
                items.add(com.app.model.CompletableLabel("弱信号弥补", false))
                items.add(com.app.model.CompletableLabel("VPN信号增强", false))

                MobclickAgent.onEvent(this, "bdcs_course")
            }

            2 -> {
                findViewById<ImageView>(com.gm.wifi.free.R.id.im_center).visibility = View.GONE
                findViewById<TextView>(com.gm.wifi.free.R.id.tv_title).text = "WiFi保镖"
                findViewById<TextView>(com.gm.wifi.free.R.id.tv_tip).text = "WiFi加固优化中…"
                findViewById<LottieAnimationView>(com.gm.wifi.free.R.id.lv_animation)
                    .imageAssetsFolder = "ddwifi/activity_wifibb/images"
                findViewById<LottieAnimationView>(com.gm.wifi.free.R.id.lv_animation).setAnimation("ddwifi/activity_wifibb/data.json")

                items.add(com.app.model.CompletableLabel("WiFi密码安全", false))
                items.add(com.app.model.CompletableLabel("链路节点加固", false))
                items.add(com.app.model.CompletableLabel("网络支付安全", false))
                items.add(com.app.model.CompletableLabel("隐私泄露保护", false))
                MobclickAgent.onEvent(this, "dcjc_course")
            }


        }
        // Turning off the item animator makes each notifyItemChanged from the timer redraw a row
        // without a change animation.
        findViewById<RecyclerView>(com.gm.wifi.free.R.id.rc_list).apply {
                layoutManager = LinearLayoutManager(this@BoostProgressActivity)
                adapter = this@BoostProgressActivity.adapter
                itemAnimator=null
            }
        adapter.setNewInstance(items)
        // The counter runs as long as the timer, so it reaches 100% as the timer ends: with 4
        // items, (4 + 1) * 800 = 4000 ms.
        findViewById<AnimatedNumberTextView>(com.gm.wifi.free.R.id.tv_speedup).duration =
            ((items.size + 1) * itemDuration)
        findViewById<AnimatedNumberTextView>(com.gm.wifi.free.R.id.tv_speedup).setNumberString("0", "100")
        findViewById<AnimatedNumberTextView>(com.gm.wifi.free.R.id.tv_speedup).postfixString = "%"
        ClickBinder.bind(findViewById<ImageView>(com.gm.wifi.free.R.id.im_back), object : ClickBinder.OnClick {
            override fun onClick() {
                finish()
            }
        })
        // The timer starts only after items is filled, since its length and tick logic both depend
        // on items.size.
        startCountDown()
        // Runs on the main thread one second after setup, separately from the countdown.
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)

            PageFlowHelper.onPageShown(this@BoostProgressActivity, {})


        }


    }

    override fun initWasteLayer(bundle: Bundle) {
        val container = findViewById<RelativeLayout>(com.gm.wifi.free.R.id.rl_waste)
        GuideHelper.attach(this, container)
    }

    fun startCountDown() {
        // The extra interval gives a margin before the first row completes. With an empty list the
        // timer lasts 800 ms and marks nothing.
        countDownTimer =
            object : CountDownTimer((items.size + 1) * itemDuration, itemDuration) {
                // Marks one more item as complete for every elapsed interval
                override fun onTick(millisUntilFinished: Long) {

                    // Rows complete in order as the remaining whole intervals drop below
                    // items.size. With 4 items and 3100 ms left, 3100 / 800 = 3, so index = 4 - 3
                    // - 1 = 0. With 700 ms left, index = 3, which is the last row.
                    if (items.size > (millisUntilFinished / itemDuration).toInt()) {
                        val index = items.size - (millisUntilFinished / itemDuration).toInt() - 1
                        if (index < items.size) {
                            items[index].isComplete = true
                            adapter.notifyItemChanged(index)
                            findViewById<RecyclerView>(com.gm.wifi.free.R.id.rc_list)
                                .smoothScrollToPosition(index)
                        }

                    }
                }

                override fun onFinish() {
                    // The code passed on depends on the mode: 7 for mode 1, 9 for mode 2 and 1 for
                    // anything else.
                    val from=when (funType){
                        1->7
                        2->9
                        else->1
                    }
                    // PageFlowHelper runs this block, and the next screen opens and this one
                    // finishes only inside it.
                    PageFlowHelper.runBeforeLeave(this@BoostProgressActivity) {
                        startActivity<NetworkResultActivity>("from_statu" to from,"ifFromGuidePage" to ifFromGuidePage)
                        finish()


                    }
                }

            }.apply {
                start()
            }
    }

    override fun getLayoutId(): Int {
        return com.gm.wifi.free.R.layout.activity_top_boost_big
    }


    /**
     * Built from this activity at construction and receives items through setNewInstance in
     * initData.
     */
    private var adapter = com.galdarex.vjfkdk.CheckListAdapter(this)
    var items = mutableListOf<com.app.model.CompletableLabel>()
    /**
     * Milliseconds per checklist row; it sets both the timer interval and, with the item count,
     * the timer and counter durations.
     */
    var itemDuration = 800L

}
