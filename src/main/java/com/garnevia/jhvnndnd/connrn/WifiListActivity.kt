/*
 * Shows a refreshable list of nearby Wi-Fi networks and switches between the list and panels for
 * Wi-Fi off or no location access. Scans started through WifiScanner.scan report back through
 * wifiListListener, which fills the adapter, changes the panels or opens dialogs. Tapping a
 * network stores it as currentNetwork and registers WiFiConnectReceiver. Later broadcasts compare
 * the live SSID with that stored item and call onWifiStatus, which re-syncs the list after a delay
 * and unregisters the receiver. The adapter is created in initView, so the list callbacks and
 * refresh code depend on initView having run first.
 */
package com.garnevia.jhvnndnd.connrn

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gm.wifi.free.R
import com.quabenia.app.connect.WifiShareAdapter
import com.app.model.MessageEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.garnevia.jhvnndnd.bcndne.BaseActivity
import com.garnevia.jhvnndnd.connrn.wfcolefd.LocationTipDialog
import com.garnevia.jhvnndnd.connrn.wfcolefd.WifiItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.common.util.ChannelHelper
import com.common.util.ClickBinder
import com.common.util.GuideHelper
import com.common.util.PrefsHelper
import com.common.util.ToastUtils
import com.common.util.VersionInfo
import com.data.local.db.wifi.store.WifiPasswordStore
import com.support.util.ActivityHelper
import com.support.util.ConfirmDialog
import com.zennora.ui.connect.LoadingDialog
import com.zennora.ui.connect.Visitor
import com.zennora.ui.connect.WifiEvent
import com.zennora.ui.connect.WifiSwitchHelper
import app.ui.wifi.dialog.WifiConnectDialog
import com.zennora.ui.connect.helper.CurrentWifiInfo
import com.zennora.ui.connect.helper.TipCallback
import com.zennora.ui.connect.helper.WifiInfoProvider
import com.zennora.ui.connect.helper.WifiListListener
import com.zennora.ui.connect.helper.WifiPermissionDialog
import com.zennora.ui.connect.helper.WifiScanner
import com.zennora.ui.connect.helper.WifiSsidHelper
import com.zennora.ui.connect.helper.WifiStatusCallback

/**
 * Screen that also acts as the WifiStatusCallback; its receiver reports connection changes back
 * through onWifiStatus.
 */
class WifiListActivity : BaseActivity(), WifiStatusCallback {

    /**
     * Map from view id to looked-up view, created on first use by findCachedView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A single receiver instance, created lazily by getWifiReceiver and reused each time a network
     * is tapped.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * 网络列表适配器
     */
    private var wifiListAdapter: WifiShareAdapter? = null

    /**
     * 加载动画对话框
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * 权限提示对话框
     */
    private var connectDialog: WifiPermissionDialog? = null

    /**
     * wifi是否在运行
     */
    private var networkEnabled = false

    /**
     * 正在刷新的页面
     */
    private var refreshing = true

    /**
     * Log tag used by every log line in WiFiConnectReceiver.
     */
    private val TAG = "WiFiConnectReceiver"

    override fun getLayoutId(): Int {
        return R.layout.activity_wifi_list
    }

    /**
     * Returns the cached view for id, or looks it up with findViewById and caches the result. A
     * null lookup is stored as null, so that id is looked up again on every later call rather than
     * staying cached.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null){
            viewCache = HashMap()
        }
        var view = viewCache!!.get(id)
        if (view == null){
            view = findViewById(id)
            viewCache!!.put(id,view)
        }
        return view
    }
    /**
     * wifi列表监听器
     */
    private val wifiListListener = object : WifiListListener {
        // Receives scan results; an empty or null list is ignored, so the previous rows and the
        // loading dialog stay as they were.
        override fun onWifiList(networks: MutableList<WifiItem>?) {
            if (networks == null || networks.size == 0) return
            // The data is replaced before showCurrentSsid runs so that the SSID shown matches the
            // rows now displayed.
            getWifiListAdapter()!!.setNewData(networks)
            getWifiListAdapter()!!.notifyDataSetChanged()

            // 显示当前连接wifi 名称
            showCurrentSsid(networks)

            // Closes the loading dialog only after a non-empty result; otherwise only the
            // 10-second timer from showLoadingDialog closes it.
            dismissLoadingDialog()
        }

        // Clearing refreshing here also makes later showWifiInfo calls show the location panel
        // instead of the list.
        override fun onEmpty() {
            setRefreshing(false)
            // Returns early when the list view cannot be found, so the casts below are skipped in
            // that case.
            if (findCachedView(R.id.rv_wifi_list) == null) return
            (findCachedView(R.id.ll_wifi_no_open) as LinearLayout).visibility = View.GONE
            (findCachedView(R.id.rv_wifi_list) as RecyclerView).visibility = View.GONE
            (findCachedView(R.id.ll_wifi_no_loca) as LinearLayout).visibility = View.VISIBLE

            // The location button requests permission, and the permission callback then rescans.
            ClickBinder.bind(findCachedView(R.id.tv_wifi_loca) as TextView, object : ClickBinder.Listener {
                override fun onClick() {
                    ActivityHelper.runAction(this@WifiListActivity) {
                        requestLocationPermission()
                    }
                }
            })
        }

        override fun onPermission() {
            showConnectDialog()
        }

        // Records the radio state so showWifiInfo can skip updates while Wi-Fi is off. When the
        // radio is on, the list is re-synced after a delay; when it is off, the no-Wi-Fi panel is
        // shown.
        override fun onSwitch(on: Boolean) {
            setNetworkEnabled(on)
            if (on) {
                refreshWifiListDelayed()
            } else {
                showWifiOff()
            }

        }
    }

    /**
     * 当前连接网络的wifi
     */
    private var currentNetwork: WifiItem? = null

    override fun initData() {}

    /**
     * Listens for network-state and supplicant-state broadcasts. Each tap calls this again with
     * the same receiver from getWifiReceiver, and onWifiStatus and onDestroy undo it.
     */
    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        this.registerReceiver(getWifiReceiver(),intentFilter)
    }

    /**
     * Only forwards to super; the request code 1000 used by openWifiSettings gets no handling of
     * its own here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Pairs with the EventBus registration in initView. The receiver is unregistered inside a try,
     * because it may never have been registered.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
        unregisterWifiReceiver()
    }

    /**
     * 初始化页面
     */
    @SuppressLint("MissingPermission")
    override fun initView(savedInstanceState: Bundle?) {

        // Stores true under both keys every time this screen opens.
        PrefsHelper.put("isFirst",true)
        PrefsHelper.put("isFirst2",true)


        // Needed for the two @Subscribe onEvent methods to receive posts; onDestroy unregisters.
        EventBus.getDefault().register(this)
        GuideHelper.attach(this, findCachedView(R.id.rl_com_title) as RelativeLayout)
        // 显示加载
        showLoadingDialog(false)
        // 初始化wifi列表适配器
        wifiListAdapter = WifiShareAdapter(this, this)
        // 进行监听
        WifiScanner.scan(this, wifiListListener)


        // 显示wifi网络列表
        val linearLayoutManager = LinearLayoutManager(this)
        (findCachedView(R.id.rv_wifi_list) as RecyclerView).layoutManager =
            linearLayoutManager
        (findCachedView(R.id.rv_wifi_list) as RecyclerView).adapter = wifiListAdapter
        // A tap records the network as currentNetwork and starts listening for its connection
        // broadcasts before choosing what to show.
        wifiListAdapter!!.setOnItemClickListener(
            object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // The row is read from the adapter's current data at the tapped position, so
                    // it reflects any reordering done by refreshWifiListDelayed.
                    ActivityHelper.runItemAction(this@WifiListActivity) {
                        val network = adapter.data[position] as WifiItem
                        setCurrentNetwork(network)

                        // 设置监听
                        registerReceiver()
                        // A connected network opens WifiConnectDialog, unless
                        // VersionInfo.version() returns "1.0.0". Any other network logs a tracking
                        // event and opens the system Wi-Fi settings.
                        if (network.isConnected) {
                            if (VersionInfo.version() != "1.0.0") {
                                WifiConnectDialog(this@WifiListActivity, network).show()
                            }
                        } else {
                            Visitor.getInstance().track("wifilistHand", ChannelHelper.getChannel())
                            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                            this@WifiListActivity.startActivity(intent)
                        }
                    }

                }
            })

        // 加载网络列表相关逻辑
        (findCachedView(R.id.refreshLayout) as SmartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Setting refreshing keeps showWifiInfo from showing the location panel. finishRefresh
            // is called at once, without waiting for the scan to report back.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                setRefreshing(true)
                loadWifiList()
                refreshLayout.finishRefresh()
            }

            // Loading more is not used; the list comes in full from each scan.
            override fun onLoadMore(refreshLayout: RefreshLayout) {}
        })

        ClickBinder.bind(findCachedView(R.id.iv_com_back) as ImageView, object : ClickBinder.Listener {
            override fun onClick() {
                finish()
            }
        })

        // Places a native ad in the fl_n_a container.
        ActivityHelper.showNativeAd(this,findCachedView(R.id.fl_n_a)as FrameLayout)
    }

    fun onPermissionGranted(){

    }

    /**
     * 展示当前连接wifi名称
     */
    fun showCurrentSsid(networks: MutableList<WifiItem>) {
        // Picks the first item marked connected. For example, if rows [A(off), B(on), C(on)]
        // arrive, B is shown. When no item is connected or its SSID is null or empty, "未知" is
        // shown instead, through the shared ConfirmDialog instance.
        var connected: WifiItem? = null

        for (network in networks) {
            if (network.isConnected) {
                connected = network
                break
            }
        }

        val ssid = if (connected != null) {
            if (!connected.ssid().isNullOrEmpty()) {
                connected.ssid()
            } else {
                "未知"
            }
        } else {
            "未知"
        }

        ConfirmDialog.instance().show(ssid)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {

    }

    /**
     * Only the "update_net_speed" message is acted on; it is routed to onPermissionGranted, and
     * other messages fall through the when.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WifiEvent) {
        when (event.message) {
            "update_net_speed" -> {
                onPermissionGranted()

            }
        }
    }


    /**
     * 显示权限对话框
     */
    fun showPermissionDialog(){
        // Confirming in LocationTipDialog triggers a fresh scan through loadWifiList.
        LocationTipDialog(this, object : TipCallback {
            override fun onConfirm() {
                // 刷新列表
                loadWifiList()
            }
        })
    }

    /**
     * 延时刷新列表
     */
    fun refreshWifiListDelayed(){
        // Runs on the main thread 2000 ms later. It closes the loading dialog, refreshes the
        // panels from WifiInfoProvider, then rewrites each row's connected flag.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            dismissLoadingDialog()

            val info = WifiInfoProvider.getInfo()

            // 显示当前连接网络相关信息
            showWifiInfo(info)

            // 更新当前连接wifi状态
            val adapter = getWifiListAdapter() ?: return@Runnable
            val items = adapter.data

            // With Wi-Fi off every row is cleared. Otherwise a row is connected only when the live
            // SSID, with quotes removed, equals the row's SSID. For example, "\"Home\"" becomes
            // Home and matches a row with SSID Home.
            for (item in items) {
                // 关闭wifi
                if (!info.isWifiEnabled()) {
                    item.isConnected = false
                } else {
                    item.isConnected =
                        (!info.ssid().isNullOrEmpty()
                                && (info.ssid()!!.replace("\"", "")) == (item.ssid()))
                }
            }

            var connected: WifiItem? = null

            for (tempItem in items) {
                if (tempItem.isConnected) {
                    connected = tempItem
                    break
                }
            }

            // 修改当前连接的位置
            if (connected != null && items.indexOf(connected) > 0) {
                // The first connected row is moved to index 0; the indexOf > 0 check leaves it
                // alone when it is already first.
                items.remove(connected)
                items.add(0, connected)
            }

            // Runs after the reordering so the SSID shown matches the row now on top;
            // notifyDataSetChanged then redraws the changed flags and order.
            showCurrentSsid(items)

            adapter.notifyDataSetChanged()
        }, 2000)
    }


    /**
     * 显示wifi未开启
     */
    fun showWifiOff(){
        (findCachedView(R.id.rv_wifi_list) as RecyclerView).visibility = View.GONE
        // 加载无WiFi
        (findCachedView(R.id.ll_wifi_no_open) as LinearLayout).visibility = View.VISIBLE
        (findCachedView(R.id.ll_wifi_no_loca) as LinearLayout).visibility = View.GONE

        // Without WifiSwitchHelper support, the button only opens the system Wi-Fi settings. With
        // support, it opens settings when switching is not allowed, then shows the location dialog
        // and asks WifiManager to enable Wi-Fi. The safe cast means a missing service does
        // nothing.
        ClickBinder.bind(findCachedView(R.id.tv_wifi_open2) as TextView, object : ClickBinder.Listener {
            override fun onClick() {
                if (!WifiSwitchHelper.isSupported()) {
                    openWifiSettings()
                } else {
                    ActivityHelper.runAction(this@WifiListActivity) {
                        if (!WifiSwitchHelper.isAllowed()) {
                            openWifiSettings()
                        }
                        showPermissionDialog()
                        // 尝试直接打开wifi
                        val systemService = applicationContext.getSystemService(Context.WIFI_SERVICE)
                        val manager = systemService as? WifiManager
                        manager?.setWifiEnabled(true)
                    }
                }
            }
        })
    }


    /**
     * 关闭 Loading 框
     */
    fun dismissLoadingDialog(){
        // Dismisses only a dialog that exists and is showing, so repeated calls are harmless.
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }


    /**
     * 打开WiFi设置
     */
    fun openWifiSettings(){
        // Opens the system Wi-Fi settings with request code 1000.
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        startActivityForResult(intent, 1000)
    }


    /**
     * 显示权限提示对话框
     */
    fun showConnectDialog(){
        // The permission dialog is created once and reused; show is skipped while it is already
        // visible, so repeated calls do not stack it.
        if (connectDialog == null) {
            connectDialog =
                WifiPermissionDialog(this, R.style.PermissionDialog)
        }
        val dialog = connectDialog
        if (!dialog!!.isShowing) {
            dialog.show()
        }
    }


    /**
     * 显示网络加载 Loading 框
     */
    fun showLoadingDialog(isShare:Boolean){
        // 加载动画
        if (loadingDialog == null) {
            // The dialog is created on first use and reused afterwards; each call shows it again.
            loadingDialog = LoadingDialog(this)
            loadingDialog!!.show()
        } else {
            loadingDialog!!.show()
        }

        // The label reads "分享中" when sharing and "加载中" otherwise.
        if (isShare) {
            loadingDialog?.findViewById<TextView>(R.id.tv_loading)?.text = "分享中"
        } else {
            loadingDialog?.findViewById<TextView>(R.id.tv_loading)?.text = "加载中"
        }

        // 10秒后仍在加载则提示失败
        Handler(Looper.getMainLooper()).postDelayed({
            // Each call posts its own 10000 ms check. The check closes whatever loading dialog is
            // showing at that moment and shows "连接失败", even if that dialog was shown again by a
            // later call.
            if (loadingDialog != null) {

                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()

                    ToastUtils.show("连接失败")
                }
            }
        }, 10000)
    }


    /**
     * wifi广播监听器（接收wifi连接返回）
     */
    inner class WiFiConnectReceiver : BroadcastReceiver() {

        /**
         * Handles two broadcast actions. Network-state changes are logged and compared against
         * currentNetwork. Supplicant changes are checked for an authentication error. Any
         * exception while reading the network-state extras is caught and printed.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action?.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION) == true) {
                try {
                    if (intent.hasExtra(WifiManager.EXTRA_NETWORK_INFO)) {
                        val networkInfo =
                            intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO) as NetworkInfo?
                        Log.e(TAG, "${networkInfo?.detailedState}")

                        when (networkInfo?.detailedState) {
                            NetworkInfo.DetailedState.IDLE -> Log.e(
                                TAG,
                                "DISCONNECTED"
                            )
                            NetworkInfo.DetailedState.SCANNING -> Log.e(
                                TAG,
                                "DISCONNECTED"
                            )
                            NetworkInfo.DetailedState.DISCONNECTING -> Log.e(
                                TAG,
                                "DISCONNECTED"
                            )
                            NetworkInfo.DetailedState.DISCONNECTED -> {
                                Log.e(TAG, "DISCONNECTED")
                                // A disconnect is reported only when the tapped network had been
                                // marked connected, so disconnects of other networks are just
                                // logged.
                                if (getCurrentNetwork() != null && getCurrentNetwork()!!.isConnected) {
                                    onWifiStatus("DISCONNECTED")
                                }
                            }
                            NetworkInfo.DetailedState.FAILED -> Log.e(
                                TAG,
                                "FAILED"
                            )
                            NetworkInfo.DetailedState.BLOCKED -> Log.e(
                                TAG,
                                "BLOCKED"
                            )
                            NetworkInfo.DetailedState.CONNECTING -> Log.e(
                                TAG,
                                "CONNECTING"
                            )
                            NetworkInfo.DetailedState.AUTHENTICATING -> {
                                Log.e(TAG, "AUTHENTICATING")
                            }
                            //正在获取IP地址
                            NetworkInfo.DetailedState.OBTAINING_IPADDR -> Log.e(
                                TAG, "OBTAINING_IPADDR：" +
                                        " 额外信息：${networkInfo?.extraInfo}"
                            )
                            //已连接
                            NetworkInfo.DetailedState.CONNECTED -> {
                                Log.e(TAG, "CONNECTED")

                                // The connection counts only for a tapped network not yet marked
                                // connected whose SSID matches the current one after quotes are
                                // removed. For example, a current SSID of "\"Cafe\"" matches a
                                // tapped row named Cafe, which triggers onWifiStatus and the
                                // "连接成功" toast.
                                var ssid = WifiSsidHelper.getCurrentSsid()

                                if (getCurrentNetwork() != null && !getCurrentNetwork()!!.isConnected
                                    && ssid.replace("\"", "") == getCurrentNetwork()?.ssid()
                                ) {
                                    onWifiStatus("CONNECTED")
                                    ToastUtils.show("连接成功")
                                }
                            }
                            NetworkInfo.DetailedState.SUSPENDED -> Log.e(
                                TAG,
                                "SUSPENDED"
                            )
                            else -> {
                                Log.e(TAG, "Default")
                            }
                        }
                    } else {
                        Log.e(TAG, "广播中没有：WifiManager.EXTRA_NETWORK_INFO")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (intent?.action?.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION) == true) {
                     // Reads the supplicant error, which defaults to -1 when the extra is absent.
                     // Only ERROR_AUTHENTICATING closes the loader, saves the tapped network's
                     // SSID and password with true as the third argument, and shows "密码错误".
                     val error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)

                // 收到返回
                if (error == WifiManager.ERROR_AUTHENTICATING) {
                    // 关闭加载框
                    dismissLoadingDialog()
                    // 保存wifi连接
                    WifiPasswordStore.getInstance().savePassword(getCurrentNetwork()?.ssid(), getCurrentNetwork()?.password(), true)
                    // 提示密码错误
                    ToastUtils.show("密码错误")
                }

            }
        }
    }

    /**
     * 获取wifi广播接收器（首次调用时创建）
     */
    fun getWifiReceiver(): BroadcastReceiver? {
        // Double-checked creation locked on the receiver class, so every caller gets the same
        // instance.
        if (receiver == null) {
            synchronized(WiFiConnectReceiver::class.java) {
                if (receiver == null) {
                    receiver = WiFiConnectReceiver()
                }
            }
        }
        return receiver
    }


    /**
     * 关闭wifi广播接收器
     */
    fun unregisterWifiReceiver(){
        // Unregisters using a local copy of the field. The exception Android throws for a receiver
        // that is not registered is swallowed. The field is kept, so a later tap registers the
        // same instance again.
        val receiver = this.receiver
        if (receiver != null) {
            try {
                this.unregisterReceiver(receiver)
            } catch (e: Exception) {
            }
        }
    }


    /**
     * 获取网络列表适配器
     */
    fun getWifiListAdapter(): WifiShareAdapter? {
        return this.wifiListAdapter
    }

    fun setCurrentNetwork(network: WifiItem?) {
        currentNetwork = network
    }

    fun getCurrentNetwork(): WifiItem? {
        return currentNetwork
    }

    /**
     * Read by showWifiInfo: false switches the screen to the location panel.
     */
    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    /**
     * Read by showWifiInfo, which does nothing while this is false.
     */
    fun setNetworkEnabled(enabled: Boolean) {
        networkEnabled = enabled
    }

    /**
     * 重新扫描wifi列表
     */
    fun loadWifiList() {
        // Starts a new scan whose results arrive through wifiListListener, as in initView.
        WifiScanner.scan(this, wifiListListener)
    }

    /**
     * 申请权限后刷新列表
     */
    fun requestLocationPermission() {
        // Requests the permissions from ActivityHelper.permissions() with request code 3. The
        // callback marks a refresh in progress and rescans.
        ActivityHelper.requestPermissions(this, ActivityHelper.permissions(), 3) {
            setRefreshing(true)
            loadWifiList()
        }
    }

    /**
     * Both "CONNECTED" and "DISCONNECTED" are handled the same way. The list is re-synced after
     * the 2000 ms delay, and the receiver is unregistered until the next tap registers it again.
     */
    override fun onWifiStatus(status: String) {
        Log.e("wifi connect status = ", status)
        refreshWifiListDelayed()
        unregisterWifiReceiver()
    }

    /**
     * 显示wifi连接信息
     */
    fun showWifiInfo(info: CurrentWifiInfo) {
        // Skipped entirely while networkEnabled is false. Otherwise the list is made visible, then
        // replaced by the location panel and its permission button whenever refreshing is false,
        // for example after onEmpty.
        if (!networkEnabled) return
        if (info.isWifiEnabled()) {
            (findCachedView(R.id.ll_wifi_no_open) as LinearLayout).visibility = View.GONE
            (findCachedView(R.id.ll_wifi_no_loca) as LinearLayout).visibility = View.GONE
            (findCachedView(R.id.rv_wifi_list) as RecyclerView).visibility = View.VISIBLE
        } else {
            (findCachedView(R.id.ll_wifi_no_open) as LinearLayout).visibility = View.GONE
            (findCachedView(R.id.ll_wifi_no_loca) as LinearLayout).visibility = View.GONE
            (findCachedView(R.id.rv_wifi_list) as RecyclerView).visibility = View.VISIBLE
        }
        if (!refreshing) {
            (findCachedView(R.id.ll_wifi_no_open) as LinearLayout).visibility = View.GONE
            (findCachedView(R.id.rv_wifi_list) as RecyclerView).visibility = View.GONE
            (findCachedView(R.id.ll_wifi_no_loca) as LinearLayout).visibility = View.VISIBLE

            ClickBinder.bind(findCachedView(R.id.tv_wifi_loca) as TextView, object : ClickBinder.Listener {
                override fun onClick() {
                    ActivityHelper.runAction(this@WifiListActivity) {
                        requestLocationPermission()
                    }
                }
            })
        }
    }

}
