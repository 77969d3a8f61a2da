/*
 * Shows the details of one Wi-Fi network handed over through the companion's start method, and
 * watches system Wi-Fi broadcasts so the screen can close once the connection state changes as
 * expected. A caller must invoke start before the activity is created, because start stores the
 * WifiItem and a ConfirmDialog callback in companion fields that initComponents, updateWifiView
 * and the receiver read. Pressing the connect button registers a WiFiConnectReceiver and sends the
 * user to the system Wi-Fi settings. The receiver reports "CONNECTED" or "DISCONNECTED" to the
 * callback and finishes the screen. onDestroy unregisters the receiver and drops the callback.
 */
package com.quabenia.app.connect

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.NetworkInfo.DetailedState
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.gm.wifi.free.R
import com.quabenia.app.base.BaseActivity
import com.quabenia.app.connect.model.WifiItem
import app.ext.core.runWithWifiCheck
import app.ext.core.showBanner
import app.util.core.SharedPrefsHelper
import app.util.version.ToolbarHelper
import app.util.core.toast
import app.wifi.core.ui.NetworkSettingsDialog
import app.wifi.core.ui.support.ConfirmDialog
import app.wifi.core.ui.support.WifiUtils

class WifiDetailActivity : BaseActivity() {

    private val logTag = "WifiDetailActivity"
    private var receiver: BroadcastReceiver? = null
    /**
     * Last DetailedState seen by the receiver; it starts at IDLE and is overwritten on each
     * network-state broadcast that carries network info.
     */
    private var detailedState: NetworkInfo.DetailedState? = NetworkInfo.DetailedState.IDLE
    /**
     * Selects the message in the supplicant-error branch: 1 shows the wrong-password prompt, 0
     * shows the clear-the-saved-record prompt, and any other value shows nothing.
     */
    private var errorState = -1
    private var clearRecordFlag = false

    /**
     * These fields live outside any single activity instance, so whatever start stored last is
     * what the next WifiDetailActivity reads; a second start call replaces both values for every
     * open instance.
     */
    companion object WifiDetailLauncher {
        private var currentWifiInfo: WifiItem? = null
        private var statusCallback: ConfirmDialog? = null

        /**
         * The arguments are stored before startActivity because the new activity reads them from
         * the companion, and the Intent itself carries no extras.
         */
        fun start(activity: Activity, wifiItem: WifiItem, statusCallback: ConfirmDialog?) {
            currentWifiInfo = wifiItem
            this.statusCallback = statusCallback
            
            val intent = Intent(activity, WifiDetailActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_wifi_detail

    override fun initComponents(savedInstanceState: Bundle?) {

        ToolbarHelper.setupToolbar(this, findViewById<RelativeLayout>(R.id.rl_com_title))
        // Both flags are written as true every time this screen initializes, regardless of their
        // earlier values.
        SharedPrefsHelper.putBoolean("isFirst", true)
        SharedPrefsHelper.putBoolean("isFirst2", true)

        findViewById<ImageView>(R.id.iv_com_back).setOnClickListener {
            finish()
        }

        findViewById<View>(R.id.tv_connect_or_disconnect).setOnClickListener {
            runWithWifiCheck {
                currentWifiInfo?.let { wifiInfo ->
                    registerReceiver()
                    // A connected network first gets a NetworkSettingsDialog whose confirm opens
                    // the system Wi-Fi settings; an unconnected one goes to those settings
                    // directly.
                    if (wifiInfo.isConnected) {
                        NetworkSettingsDialog(this@WifiDetailActivity).apply {
                            setOnConfirm(object : NetworkSettingsDialog.OnConfirmListener {
                                override fun onConfirm() {
                                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                                }
                            })
                        }.show()
                    } else {
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                }
            }
        }
    }


    /**
     * Fills the detail views from currentWifiInfo. With a null item, ssid and encryption set empty
     * text and the strength reads "null%"; with level 72 it reads "72%".
     */
    override fun updateWifiView() {
        // 初始化展示
        showBanner(findViewById<FrameLayout>(R.id.fl_n_a))

        findViewById<TextView>(R.id.tv_wifi_name).text = currentWifiInfo?.ssid
        findViewById<TextView>(R.id.tv_wifi_strength).text = "${currentWifiInfo?.level}%"
        findViewById<TextView>(R.id.tv_wifi_encryption_type).text = currentWifiInfo?.encryption

        if (currentWifiInfo?.isConnected == true) {
            findViewById<TextView>(R.id.tv_connect_or_disconnect).text = "断开连接"
            findViewById<LinearLayout>(R.id.ll_wifi_ip).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_wifi_speed).visibility = View.VISIBLE
            // Speed and IP come from the live WifiManager connection, not from the WifiItem;
            // linkSpeed is in Mbps, so 65 is shown as "65Mbps".
            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val connectionInfo = wifiManager.connectionInfo
            val linkSpeed = connectionInfo.linkSpeed
            findViewById<TextView>(R.id.tv_wifi_most_speed).text = "${linkSpeed}Mbps"
            findViewById<TextView>(R.id.tv_wifi_ip).text = WifiUtils.formatIp(connectionInfo.ipAddress)
        } else {
            findViewById<TextView>(R.id.tv_connect_or_disconnect).text = "立即连接"
        }

    }

    /**
     * Clearing statusCallback here means the companion no longer holds the caller's dialog after
     * this screen is destroyed; currentWifiInfo is left in place.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterWifiReceiver()
        statusCallback = null
    }

    /**
     * Both actions are needed because the receiver tracks connection progress from one and
     * authentication errors from the other.
     */
    private fun registerReceiver() {
        val filter = IntentFilter().apply {
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        }
        registerReceiver(getWifiReceiver(), filter)
    }

    // Lazily creates the single receiver instance used by this screen
    fun getWifiReceiver(): BroadcastReceiver? {
        // The instance is cached so that the receiver unregisterWifiReceiver removes is the same
        // object registerReceiver added.
        if (receiver == null) {
            synchronized(WiFiConnectReceiver::class.java) {
                if (receiver == null) {
                    receiver = WiFiConnectReceiver()
                }
            }
        }
        return receiver
    }

    fun unregisterWifiReceiver() {
        receiver?.let {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the empty catch keeps onDestroy from failing in that case.
            try {
                unregisterReceiver(it)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * It is an inner class so it can update the activity's state fields, call finish and look up
     * views.
     */
    inner class WiFiConnectReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Intents that are null or carry another action skip this block and fall through to
            // the supplicant check below.
            if (intent != null && WifiManager.NETWORK_STATE_CHANGED_ACTION == intent.action) {
                try {
                    if (intent.hasExtra(WifiManager.EXTRA_NETWORK_INFO)) {
                        val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                        // A missing NetworkInfo makes state null, which matches no named branch,
                        // so it reaches the else branch and resets detailedState to IDLE.
                        val state = networkInfo?.detailedState
                        Log.e(logTag, "$state")
                        when(state) {
                            DetailedState.DISCONNECTING -> {
                                // 处理断开中的状态
                                detailedState = state
                                Log.e(logTag, "DISCONNECTED")
                            }
                            DetailedState.DISCONNECTED -> {
                                // 处理连接断开的状态
                                detailedState = state
                                Log.e(logTag, "DISCONNECTED")
                                // 如果是从已连接的WiFi断开连接
                                if (currentWifiInfo!!.isConnected) {
                                    statusCallback?.onStatusChanged("DISCONNECTED")
                                    finish()
                                }
                            }
                            DetailedState.BLOCKED -> {
                                // 处理网络禁止/认证失败的状态
                                detailedState = state
                                Log.e(logTag, "BLOCKED")
                            }
                            DetailedState.CONNECTING -> {
                                // 初始化DHCP服务之前的状态
                                detailedState = state
                                Log.e(logTag, "CONNECTING")
                            }
                            DetailedState.AUTHENTICATING -> {
                                // 处理正在验证身份的状态
                                detailedState = state
                                Log.e(logTag, "AUTHENTICATING")
                            }
                            DetailedState.OBTAINING_IPADDR -> {
                                // 处理正在获取IP地址的状态
                                detailedState = state
                                Log.e(logTag, "OBTAINING_IPADDR： 额外信息：${networkInfo?.extraInfo}")
                            }
                            DetailedState.CONNECTED -> {
                                // 处理成功连接到接入点的状态
                                detailedState = state
                                Log.e(logTag, "CONNECTED")
                                val currentSsid = WifiUtils.currentSsid()
                                // The screen closes only when it was opened for an unconnected
                                // network and the newly connected SSID matches it after double
                                // quotes are stripped, so a quoted "Home" equals Home; joining any
                                // other network leaves the screen open.
                                if(!currentWifiInfo!!.isConnected && currentSsid.replace("\"","") == currentWifiInfo!!.ssid){
                                    statusCallback?.onStatusChanged("CONNECTED")
                                    toast("连接成功")
                                    finish()
                                }
                            }
                            DetailedState.SUSPENDED -> {
                                // 处理暂停的状态
                                detailedState = state
                                Log.e(logTag, "SUSPENDED")
                            }
                            DetailedState.FAILED -> {
                                // 处理连接失败的状态
                                detailedState = state
                                Log.e(logTag, "FAILED")
                            }
                            DetailedState.IDLE -> {
                                // 处理空闲（未连接）的状态
                                detailedState = state
                                Log.e(logTag, "DISCONNECTED")
                            }
                            DetailedState.SCANNING -> {
                                // 处理正在扫描可用接入点的状态
                                detailedState = state
                                Log.e(logTag, "DISCONNECTED")
                            }
                            else -> {
                                // 处理其他状态
                                detailedState = DetailedState.IDLE
                                Log.e(logTag, "Default")
                            }
                        }
                    }else{
                        Log.e(logTag, "广播中没有：WifiManager.EXTRA_NETWORK_INFO")
                    }
                } catch (e: Exception) {
                    // Any exception thrown while handling the network info is printed, and the
                    // broadcast is otherwise ignored.
                    e.printStackTrace()
                }
            }
            // 处理WiFi错误状态
            else if (intent != null && WifiManager.SUPPLICANT_STATE_CHANGED_ACTION == intent.action
                && intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1) == WifiManager.ERROR_AUTHENTICATING) {
                // Only supplicant changes whose EXTRA_SUPPLICANT_ERROR equals ERROR_AUTHENTICATING
                // get this far; an absent extra reads as -1 and is skipped.
                when (errorState) {
                    1 -> {
                        toast("密码错误")
                        // The button is re-enabled and relabelled so the user can start another
                        // attempt from the same screen.
                        findViewById<TextView>(R.id.tv_connect_or_disconnect).isEnabled = true
                        findViewById<TextView>(R.id.tv_connect_or_disconnect).text = "立即连接"
                    }
                    0 -> {
                        toast("该WiFi保留错误的记录,请前往系统设置页面清除")
                        // The flag is set before the button label changes to the clear-record
                        // wording, so it matches what the button now offers.
                        clearRecordFlag = true
                        findViewById<TextView>(R.id.tv_connect_or_disconnect).isEnabled = true
                        findViewById<TextView>(R.id.tv_connect_or_disconnect).text = "清除错误的WiFi记录"
                    }
                    else -> {}
                }
            }
        }
    }
}
