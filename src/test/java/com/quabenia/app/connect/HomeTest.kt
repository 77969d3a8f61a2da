/*
 * Tests MainActivity's Wi-Fi home and tools tab under Robolectric. start() sets up the location
 * permission and Wi-Fi state, then two scan results with Home connected, then builds the activity
 * and advances the looper three seconds; launch() keeps only the activity. The tests check list
 * order, the top bar, the no-Wi-Fi and no-permission views, granting location from the home, the
 * tile and row taps, the fragment set after a recreate, and double back.
 */
package com.quabenia.app.connect

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnevia.jhvnndnd.MainActivity
import com.garnevia.jhvnndnd.connrn.wfcolefd.LocationTipDialog
import com.garnevia.jhvnndnd.homdre.SpeedActivity
import com.gm.wifi.free.R
import com.zennora.ui.home.WifiGuardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

/** The home shell and its Wi-Fi home, run from MainActivity with Robolectric's Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /** Two networks in range, "Home" (the weaker) connected; then the home is opened and settled. */
    private fun launch(granted: Boolean = true, wifiOn: Boolean = true) = start(granted, wifiOn).get()

    private fun start(granted: Boolean = true, wifiOn: Boolean = true): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifi = shadowOf(manager)
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Setting this to false makes the home take its Wi-Fi-off path.
        manager.isWifiEnabled = wifiOn
        // Cafe is stronger (-40) than Home (-70), so when the list puts Home first, that order
        // comes from the connection and not from signal strength.
        wifi.setScanResults(listOf(
            ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:01", "[WPA2-PSK]", -40, 2412),
            ShadowScanResult.newInstance("Home", "02:00:00:00:00:02", "[WPA2-PSK]", -70, 2437)
        ))
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("Home")
        shadowOf(info).setNetworkId(1)
        wifi.setConnectionInfo(info)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Lets tasks posted within the next three seconds run before any test reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return controller
    }

    /**
     * Returns the VISIBLE, INVISIBLE or GONE constant of the view with that id.
     */
    private fun visibility(activity: MainActivity, id: Int) = activity.findViewById<View>(id).visibility

    @Test
    fun listShowsConnectedFirstAndTopBarItsName() {
        val activity = launch()
        // homeFragment and wifiAdapter are nullable, so the test fails with a NullPointerException
        // if either one has not been created yet.
        assertEquals(listOf("Home", "Cafe"), activity.homeFragment!!.wifiAdapter!!.data.map { it.ssid })
        assertEquals("Home", activity.findViewById<TextView>(R.id.tv_top_wifi_name).text.toString())
    }

    @Test
    fun wifiOffShowsOpenWifiViewThatAsksForLocationWhenItIsOff() {
        val activity = launch(wifiOn = false)
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_wifi_no_open))
        val location = activity.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location is turned off after launch but before the click, so only the click sees it off.
        shadowOf(location).setLocationEnabled(false)
        activity.findViewById<View>(R.id.tv_wifi_open2).performClick()
        // With location off, the open-Wi-Fi button shows LocationTipDialog.
        assertTrue(ShadowDialog.getLatestDialog() is LocationTipDialog)
    }

    @Test
    fun noPermissionShowsLocationView() {
        val activity = launch(granted = false)
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_wifi_no_loca))
        // Without the permission the list is gone while the location view is shown.
        assertEquals(View.GONE, visibility(activity, R.id.ll_wifi_list))
    }

    @Test
    fun grantingLocationFromHomeShowsTheList() {
        val controller = start(granted = false)
        val activity = controller.get()
        activity.findViewById<View>(R.id.tv_wifi_loca).performClick()
        // Confirms the dialog that the location button opened, which leads to the permission
        // request read on the next line.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric does not grant a permission when it is requested, so the grant is made on
        // the shadow before the result is delivered by hand.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Pausing and resuming re-runs the resume path so the home checks the permission again.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, visibility(activity, R.id.ll_wifi_no_loca))
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_wifi_list))
        // Home stays ahead of the stronger Cafe, as in the first test.
        assertEquals(listOf("Home", "Cafe"), activity.homeFragment!!.wifiAdapter!!.data.map { it.ssid })
    }

    @Test
    fun tilesOpenTheirPages() {
        val activity = launch()
        activity.findViewById<View>(R.id.ll_wlcs).performClick()
        assertEquals(SpeedActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.ll_fpj).performClick()
        val guard = shadowOf(activity).nextStartedActivity
        assertEquals(WifiGuardActivity::class.java.name, guard.component!!.className)
        // fun_type must be 2; 0 is the default returned if the extra is missing.
        assertEquals(2, guard.getIntExtra("fun_type", 0))
    }

    @Test
    fun rowTapOpensNetworkDetails() {
        val activity = launch()
        // Child 0 of the RecyclerView is the first row on screen, the connected Home.
        activity.findViewById<RecyclerView>(R.id.rv_wifi_list).getChildAt(0).performClick()
        assertEquals(WifiDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun rowButtonTapKeepsTheHomeRunning() {
        val activity = launch()
        // Taps the row's inner tv button instead of the row itself.
        activity.findViewById<RecyclerView>(R.id.rv_wifi_list).getChildAt(0).findViewById<View>(R.id.tv).performClick()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun toolsTabShowsToolsListAndARecreatedHomeKeepsOneOfEach() {
        val controller = start()
        val activity = controller.get()
        activity.findViewById<View>(R.id.ll_two).performClick()
        // Runs the posted fragment transaction so the visibility checks see the switch.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.toolFragment!!.isVisible)
        assertTrue(activity.homeFragment!!.isHidden)
        // Recreating runs the activity's state save and restore, so the fragment manager brings
        // back its fragments.
        val recreated = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Set equality with exactly these two fragments means the restored home did not add a
        // second copy of either fragment to frame_layout.
        assertEquals(listOf(recreated.homeFragment, recreated.toolFragment).toSet(),
            recreated.supportFragmentManager.fragments.filter { it.id == R.id.frame_layout }.toSet())
        // After the recreate the home is visible again and the tools fragment is hidden.
        assertTrue(recreated.homeFragment!!.isVisible)
        assertTrue(recreated.toolFragment!!.isHidden)
    }

    @Test
    fun backTwiceAsksToExit() {
        val activity = launch()
        activity.onBackPressed()
        activity.onBackPressed()
        // Two back presses in a row leave an AlertDialog showing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}
