/*
 * Shows a fixed list of five Wi-Fi check labels in a RecyclerView and marks them done one by one
 * through a ProgressTimer that reads and changes this activity's list, adapter and timing.
 * initData fills the list and wires the adapter before the timer starts, because each tick indexes
 * the list and notifies the adapter. onDestroy cancels the timer.
 */
package com.zennora.ui.home

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gm.wifi.free.R
import com.app.model.CompletableLabel
import com.galdarex.vjfkdk.CheckListAdapter
import com.zennora.ui.base.BaseActivity
import core.util.helper.ClickBinder
import core.ext.helper.ActivityNavigator
import core.util.helper.GuideHelper
import app.util.version.PreferenceKeys

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WifiCheckActivity : BaseActivity() {

    /**
     * Shared with ProgressTimer, which sets isComplete by position, so the order of the items is
     * the order they complete in.
     */
    val checkItems = mutableListOf<CompletableLabel>()
    val adapter = CheckListAdapter(this)

    val itemDurationMs = 800L // 每项动画耗时 0.8秒

    override fun getLayoutId(): Int = R.layout.activity_anquan_check

    override fun initData() {
        PreferenceKeys.putBoolean("isFirst", true)
        // ProgressTimer forwards this as the ifFromGuidePage extra when the result screen opens.
        fromGuidePage = intent.getBooleanExtra("ifFromGuidePage", false)

        checkItems.add(CompletableLabel("检测DNS是否正常", false))
        checkItems.add(CompletableLabel("检测是否收到ARP攻击", false))
        checkItems.add(CompletableLabel("检测虚假WiFi", false))
        checkItems.add(CompletableLabel("检测WiFi加密方式是否正常", false))
        checkItems.add(CompletableLabel("检测WPS是否正常", false))

        getCachedView<RecyclerView>(R.id.rc_list).layoutManager = LinearLayoutManager(this)
        getCachedView<RecyclerView>(R.id.rc_list).adapter = adapter
        getCachedView<RecyclerView>(R.id.rc_list).itemAnimator = null  // 禁用默认动画，手动控制

        adapter.setNewInstance(checkItems)

        // 绑定返回按钮
        ClickBinder.bind(getCachedView<ImageView>(R.id.im_back), object : ClickBinder.OnClick {
            override fun onClick() {
                onBackPressed()
            }
        })

        // 启动进度动画
        startCountDown()

        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            ActivityNavigator.runOnUi(this@WifiCheckActivity) {
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        GuideHelper.bindWasteLayout(
            this,
            getCachedView<RelativeLayout>(
                R.id.rl_waste
            )
        )
    }

    fun isFromGuidePage(): Boolean = fromGuidePage

    private var fromGuidePage: Boolean = false


    override fun onBackPressed() {
        ActivityNavigator.goBack(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks and onFinish, which would otherwise start the result screen after
        // this activity is gone; the ?. covers a timer that was never created.
        countDownTimer?.cancel()

    }

    private var countDownTimer: CountDownTimer? = null
    private fun startCountDown() {
        // Adds one slot beyond the items: five items give (5 + 1) * 800 = 4800 ms, which leaves
        // room for the opening tick that marks nothing.
        val totalMs = (checkItems.size + 1) * itemDurationMs

        countDownTimer = ProgressTimer(this, totalMs, itemDurationMs).apply {
            start()
        }
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Looks up each id once and reuses the view afterwards; the cast to T is unchecked, so callers
     * must ask for the view's real type.
     */
    fun <T : View> getCachedView(id: Int): T {
        if (viewCache == null) viewCache = HashMap()
        return viewCache!!.getOrPut(id) { findViewById(id) } as T
    }

}
