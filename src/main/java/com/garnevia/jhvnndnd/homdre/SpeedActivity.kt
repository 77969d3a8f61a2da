/*
 * Runs a network speed test screen. Tapping the commit button hides it, starts an animation and,
 * through runTask, calls startSpeed, which gets a SpeedViewModel, starts its test and observes its
 * step updates. Step 3 records latency, step 5 updates the live speed texts and the maximum in a
 * shared SpeedRecord, and step 6 stores the average and, 500 ms later, opens NetworkResultActivity
 * with the shown speed and finishes. A back press stops the test, and onDestroy drops pending
 * handler callbacks.
 */
package com.garnevia.jhvnndnd.homdre

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gm.wifi.free.R
import com.garnevia.jhvnndnd.bcndne.BaseActivity
import com.garnevia.jhvnndnd.connrn.spefrr.benr.SpeedRecord
import com.garnevia.jhvnndnd.connrn.spefrr.vmsjrke.SpeedViewModel
import com.zennora.ui.home.NetworkResultActivity
import common.net.tools.speed.model.SpeedFormatter
import common.ui.tools.SpeedSampler
import common.ui.tools.goBack
import common.ui.tools.runOnUi
import common.ui.tools.runTask
import common.util.tools.ClickBinder
import common.util.tools.ModuleVersion
import app.util.version.PreferenceKeys
import common.util.tools.ToastUtil
import common.util.tools.WasteLayoutBinder
import kotlinx.android.synthetic.main.activity_network_check.*
import ui.tools.activity.extras.startWithExtras

class SpeedActivity : BaseActivity() {

    /**
     * Null until startSpeed runs, so onBackPressed uses a safe call and stops the test only if one
     * was started.
     */
    private var speedViewModel: SpeedViewModel? = null

    /**
     * Read from the launching intent in initViews and passed unchanged to the result screen.
     */
    var fromGuidePage: Boolean = false

    @SuppressLint("SetTextI18n")
    private fun startSpeed() {

        // 获取ViewModel
        speedViewModel = ViewModelProviders.of(this).get(SpeedViewModel::class.java)

        // 开始请求速度
        speedViewModel!!.startSpeedTest()

        // Created before observing, so every step handler below can dereference it with !!.
        speedRecord = SpeedRecord()

        speedViewModel!!.speedTestStepInfoMutableLiveData.observe(this, Observer {


            if (it != null) {



                when (it.step) {
                    3 -> {// 网络延迟
                        val value = it.speed

                        // A non-positive latency is shown as 0ms but stored as -1; for example,
                        // speed 0 gives "0ms" and netDelay -1.
                        if (value > 0) {
                            tv_nds.text = value.toString() + "ms"
                            speedRecord!!.netDelay = value
                        } else {
                            tv_nds.text = "0ms"
                            speedRecord!!.netDelay = -1
                        }
                    }

                    5 -> {// 计算网络实时网速

                        val value = it.speed

                        // 格式化KB量
                        val speedInfo = SpeedFormatter.formartkbSize(value.toLong())

                        // 更新UI
                        tv_speed.text = SpeedFormatter.formatDouble(speedInfo.value)
                        // Clamps the stored delay at zero, so a recorded -1 still displays as 0ms.
                        tv_nds.text = maxOf(speedRecord!!.netDelay, 0).toString() + "ms"
                        tv_down_speed.text = SpeedFormatter.formatDouble(speedInfo.value) + "Mbps"

                        tv_up_speed.text = SpeedFormatter.formatDouble(speedInfo.value) + "Mbps"

                        // 计算最大带宽
                        if (value > speedRecord!!.maxSpeed) {
                            speedRecord!!.maxSpeed = value  // 更新最大速度
                        }

                        SpeedSampler.getInstance()
                            .setSpeed(SpeedFormatter.formatDouble(speedInfo.value).toFloat())
                    }

                    6 -> {// 总速率计算
                        val value = it.speed

                        speedRecord!!.averageSpeed = value  // 更新平均速度

                        // Delays navigation by 500 ms; the runnable is posted on uiHandler, so
                        // onDestroy can remove it.
                        uiHandler.postDelayed({
                            ToastUtil.show("测速完成")
                            runOnUi {
                                // The result screen receives the last formatted speed text from
                                // tv_speed, not the stored averageSpeed value.
                                startWithExtras(
                                    NetworkResultActivity::class.java,
                                    "from_statu" to 3,
                                    "ifFromGuidePage" to fromGuidePage,
                                    "number" to tv_speed.text.toString()
                                )
                                finish()
                            }
                        }, 500)

                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_network_check
    }

    /**
     * Created while the activity is constructed, so it posts to the looper of the thread that
     * builds the activity.
     */
    private val uiHandler = Handler()
    private var speedRecord: SpeedRecord? = null
    override fun initViews() {

        // Sets the flag every time this screen's views are set up.
        PreferenceKeys.putBoolean("isFirst", true)

        fromGuidePage = intent.getBooleanExtra("ifFromGuidePage", false)
        tv_module.text = ModuleVersion.get()
        ClickBinder.bind(im_back, object : ClickBinder.ClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        ClickBinder.bind(tv_commit, object : ClickBinder.ClickListener {
            override fun onClick() {
                // Hiding the button leaves no way to start a second test from this screen.
                tv_commit.visibility = View.GONE
                lv_animation.playAnimation()
                runTask {
                    startSpeed()
                }
            }
        })

    }

    override fun onBackPressed() {
        speedViewModel?.stopSpeedTest()
        goBack()
    }

    override fun initWasteLayout(savedInstanceState: Bundle?) {
        WasteLayoutBinder.bindLayout(this, rl_waste)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending delayed navigation, so startWithExtras and finish do not run after
        // the activity is destroyed.
        uiHandler.removeCallbacksAndMessages(null)
        lv_animation.cancelAnimation()
    }

    override fun onPause() {
        super.onPause()
    }


}
