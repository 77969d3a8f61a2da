/*
 * Hosts a two-tab screen that swaps a WiFiConnectFragment and a ToolFragment inside frame_layout
 * by hiding and showing them rather than replacing them, so each one keeps its state once it is
 * added. initData shows the home tab first. After that, each tab tap resets both tabs through
 * setTabImage, hides every known fragment, then adds or shows the chosen one and highlights its
 * tab. The two nullable fields keep the fragments between taps, and their tags let
 * showHomeFragment and onActivityResult find them in the fragment manager. Exiting takes two back
 * presses within two seconds, then a confirmation.
 */
package com.garnevia.jhvnndnd

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentTransaction

import com.gm.wifi.free.R
import com.garnevia.jhvnndnd.bcndne.BaseActivity
import com.quabenia.app.connect.WiFiConnectFragment
import com.garnevia.jhvnndnd.tolclrfd.ToolFragment

import app.data.version.SharedPrefsHelper
import app.util.nav.clearBackStack
import app.util.nav.showExitConfirm

class MainActivity : BaseActivity() {
    /**
     * Null means the fragment has not been created yet, so the tab listeners add it once and only
     * show it after that.
     */
    var homeFragment: WiFiConnectFragment? = null
    var toolFragment: ToolFragment? = null

    override fun getLayoutId() = R.layout.act_main_ong

    override fun setupListeners() {
        SharedPrefsHelper.put("isFirstInstallApp", false)
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            clearBackStack()
            //切换图标
            setTabImage()
            //加载碎片
            val transaction = supportFragmentManager.beginTransaction()
            // Hiding both before adding or showing one leaves only the chosen fragment visible; a
            // field that is still null is skipped.
            hideFragments(transaction)
            if (homeFragment == null) {
                homeFragment = WiFiConnectFragment()
                transaction.add(R.id.frame_layout, homeFragment!!, "homeFragment")
            } else {
                transaction.show(homeFragment!!)
            }
            // setTabImage has just reset both tabs to their normal look, so only the first tab is
            // highlighted.
            findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.tab_home_pre)
            findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.color_7777FF))
            transaction.commit()
        }

        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener {
            clearBackStack()
            //切换图标
            setTabImage()
            //加载碎片
            val transaction = supportFragmentManager.beginTransaction()
            hideFragments(transaction)
            if (toolFragment == null) {
                toolFragment = ToolFragment()
                // Its tag lets a recreated activity find it again; onActivityResult never forwards
                // results to it.
                transaction.add(R.id.frame_layout, toolFragment!!, "toolFragment")
            } else {
                transaction.show(toolFragment!!)
            }
            findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.tab_me_pre)
            findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.color_7777FF))
            transaction.commit()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        SharedPrefsHelper.put("isFirstInstallApp", false)
        // 默认显示第一个Fragment
        showHomeFragment()
    }

    /**
     * 显示WiFi连接Fragment
     */
    fun showHomeFragment() {
        // This runs once from initData and creates the first fragment, so the first tap on ll_one
        // shows this instance instead of adding another. A recreated activity gets its fragments
        // back from the fragment manager and shows the restored home instead.
        homeFragment = supportFragmentManager.findFragmentByTag("homeFragment") as WiFiConnectFragment? ?: WiFiConnectFragment()
        toolFragment = supportFragmentManager.findFragmentByTag("toolFragment") as ToolFragment?
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.tab_home_pre)
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.color_7777FF))
        supportFragmentManager.beginTransaction().apply {
            toolFragment?.let { hide(it) }
            // isAdded separates a restored fragment, which only needs showing, from a new one,
            // which must be added with its tag so later lookups find it.
            if (homeFragment!!.isAdded) show(homeFragment!!) else add(R.id.frame_layout, homeFragment!!, "homeFragment")
            commit()
        }
    }

    private fun setTabImage() {
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.color_000000))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.color_000000))
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.tab_home_nor)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.tab_me_nor)
    }

    /**
     * 隐藏所有Fragment
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        homeFragment?.let { transaction.hide(it) }
        toolFragment?.let { transaction.hide(it) }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the fragment tagged homeFragment gets the result; if no fragment has that tag,
        // nothing is forwarded.
        super.onActivityResult(requestCode, resultCode, data)
        // 传递结果给Fragment处理
        supportFragmentManager.findFragmentByTag("homeFragment")
            ?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and shows the toast.
     */
    private var lastBackPressTime = 0L
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: presses at 10000 and 11500 ms differ by 1500, so the second press opens the
        // confirmation; a press at 12500 ms would show the toast again and restart the window.
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
        } else {
            // finish runs only from the confirmation callback; lastBackPressTime is not updated
            // here, so another press in the same window asks again.
            showExitConfirm {
                finish()
            }
        }
    }
}
