package app.util.version

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.gm.wifi.free.R
import com.quabenia.home.CurrentWifiStore
import common.ui.util.GuideHelper

/** Top bars: the current Wi-Fi name, the space under the status bar and the back view. */
object ToolbarHelper {

    /** Shows the current Wi-Fi name in the top info's tv_top_wifi_name while the view is attached. */
    fun bindTopInfo(activity: Activity, top: ViewGroup) {
        val name = top.findViewById<TextView>(R.id.tv_top_wifi_name)
        // Kept in a val so this same instance can be removed on detach.
        val observer: (String) -> Unit = { name.text = it }
        // Registers at once, before the view is attached.
        CurrentWifiStore.getInstance().observe(observer)
        top.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            // Removed on the first detach; attaching again later does not register it anew.
            override fun onViewDetachedFromWindow(v: View) = CurrentWifiStore.getInstance().removeObserver(observer)
        })
    }

    /** Lays the page under the status bar with its title bar below it. */
    fun bindToolbar(activity: Activity, bar: RelativeLayout) = GuideHelper.attach(activity, bar)

    /**
     * Same as bindToolbar.
     */
    fun setupToolbar(activity: Activity, bar: RelativeLayout) = bindToolbar(activity, bar)

    /** Shows or hides the page's back view (im_back), if it has one; tapping it goes back. */
    fun bindBack(activity: Activity, show: Boolean) {
        // A page without im_back is left untouched.
        activity.findViewById<View>(R.id.im_back)?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
            // Tapping goes through onBackPressed, so the page's own back handling still runs.
            setOnClickListener { activity.onBackPressed() }
        }
    }
}
