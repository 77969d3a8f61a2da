/*
 * Covers the Wi-Fi list, detail and connect flows against Robolectric's Wi-Fi shadows. The @Before
 * method feeds three networks with Home connected, grants location and clears the CurrentWifiStore
 * name. The tests then check WifiListActivity's rows and receiver lifetime, WifiDetailActivity's
 * fields, and WifiConnectDialog's share and connect paths. They also check the networks that
 * WifiHelper adds to and forgets from its own WifiManager, which is read through reflection, and
 * the wrong-password row written to WifiPasswordRepository's database.
 */
package com.garnevia.jhvnndnd.connrn

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.wifi.dialog.PrefsHelper
import app.ui.wifi.dialog.WifiConnectDialog
import app.wifi.connect.core.manager.impl.helper.WifiHelper
import com.garnevia.jhvnndnd.connrn.wfcolefd.WifiItem
import com.gm.wifi.free.R
import com.quabenia.app.connect.WifiDetailActivity
import com.quabenia.home.CurrentWifiStore
import com.wifirecord.data.local.db.repo.WifiPasswordRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.time.Duration

/**
 * Every test relies on feedWifi running first, since the lists, detail fields and link speed below
 * all come from that fed state.
 */
@RunWith(RobolectricTestRunner::class)
class WifiListTest {

    /** Address of the fed connection, as bytes of a private network. */
    private val address = byteArrayOf(10, 1, 2, 3)

    /** Three networks, Home connected (72 Mbps), and the location permission granted. */
    @Before
    fun feedWifi() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Home is both the first scanned network and the strongest (-50), ahead of Cafe (-70) and
        // Open (-80).
        shadowOf(manager).setScanResults(listOf(
            ShadowScanResult.newInstance("Home", "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2412),
            ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -70, 2437),
            ShadowScanResult.newInstance("Open", "02:00:00:00:00:03", "[ESS]", -80, 5180)
        ))
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("Home")
        shadowOf(info).setNetworkId(1)
        // WifiDetailActivity shows this speed as "72Mbps".
        shadowOf(info).setLinkSpeed(72)
        shadowOf(info).setInetAddress(InetAddress.getByAddress(address))
        shadowOf(manager).setConnectionInfo(info)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // CurrentWifiStore is a singleton that can outlive a test, so its name is cleared here and
        // only the list under test can set "Home" again.
        CurrentWifiStore.getInstance().setName("")
    }

    /**
     * A plain activity that has been through setup, used as the context for dialogs and as the
     * starter of WifiDetailActivity.
     */
    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Throws a NullPointerException if the view has no such id.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** WifiHelper keeps the WifiManager of the app it was first used in. */
    private fun helperManager() = WifiHelper::class.java.getDeclaredField("wifiManager")
        .apply { isAccessible = true }.get(WifiHelper.instance) as WifiManager

    @Test
    fun listShowsTheNetworksConnectedFirstAndStoresTheName() {
        // The controller is kept so the test can destroy the activity later.
        val controller = Robolectric.buildActivity(WifiListActivity::class.java).setup()
        val activity = controller.get()
        val adapter = activity.getWifiListAdapter()!!
        // This order also matches the scan order fed in @Before.
        assertEquals(listOf("Home", "Cafe", "Open"), adapter.data.map { it.ssid })
        assertTrue(adapter.data[0].isConnected)
        assertEquals("Home", CurrentWifiStore.getInstance().getName())
        // A tapped row listens for the connect result only while the screen lives.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(activity), 1)
        val result = Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        // The receiver is registered on the application, so the check goes through the
        // application's shadow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(result))
        // After destroy, no receiver for the network state action may remain.
        controller.destroy()
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(result))
    }

    @Test
    fun detailShowsTheNetworkAndTheConnectionOfTheConnectedOne() {
        val host = host()
        // The item's level of 80 is shown as "80%".
        WifiDetailActivity.start(host, WifiItem(ssid = "Home", level = 80, encryption = "WPA2", isConnected = true), null)
        // Replays the intent the host started, so the detail page reads the WifiItem that start
        // put into it.
        val detail = Robolectric.buildActivity(WifiDetailActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get().window.decorView
        assertEquals("Home", text(detail, R.id.tv_wifi_name))
        assertEquals("80%", text(detail, R.id.tv_wifi_strength))
        assertEquals("WPA2", text(detail, R.id.tv_wifi_encryption_type))
        assertEquals("72Mbps", text(detail, R.id.tv_wifi_most_speed))
        // The expected IP is the four address bytes joined with dots, in dotted decimal.
        assertEquals(address.joinToString("."), text(detail, R.id.tv_wifi_ip))
        // The IP row is visible here because the item is marked connected.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ll_wifi_ip).visibility)
    }

    @Test
    fun shareEndsOnTheSuccessDialog() {
        // Built without the int argument that the later connect tests pass as 1.
        WifiConnectDialog(host(), WifiItem(ssid = "Home", isConnected = true)).show()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_pwd).setText("12345678")
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        // Runs the tasks posted in the next three seconds, after which the success dialog is the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val success = ShadowDialog.getLatestDialog()
        assertTrue(success is PrefsHelper && success.isShowing)
        // The title is compared with the literal string exactly as written.
        assertEquals("WiFi分享成功", text(success.window!!.decorView, R.id.tv_title))
    }

    @Test
    fun connectButtonNeedsEightCharacters() {
        WifiConnectDialog(host(), WifiItem(ssid = "Cafe"), 1).show()
        val dialog = ShadowDialog.getLatestDialog()
        val sure = dialog.findViewById<TextView>(R.id.tv_sure)
        // Seven characters leave the button disabled and eight enable it, so the boundary is at
        // eight.
        dialog.findViewById<EditText>(R.id.et_pwd).setText("1234567")
        assertFalse(sure.isEnabled)
        dialog.findViewById<EditText>(R.id.et_pwd).setText("12345678")
        assertTrue(sure.isEnabled)
    }

    @Test
    fun connectAddsAndEnablesTheNetworkAndForgetRemovesIt() {
        // Library is not among the fed scan results, so the dialog adds it as a new configuration.
        val item = WifiItem(ssid = "Library", capabilities = "[WPA2-PSK-CCMP][ESS]")
        WifiConnectDialog(host(), item, 1).show()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_pwd).setText("secret12")
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        // WifiConfiguration stores SSIDs wrapped in double quotes, so the lookup uses the quoted
        // form.
        val config = helperManager().configuredNetworks.single { it.SSID == "\"Library\"" }
        // The password is stored quoted as the pre-shared key.
        assertEquals("\"secret12\"", config.preSharedKey)
        assertTrue(shadowOf(helperManager()).isNetworkEnabled(config.networkId))
        // The dialog also writes the entered password back onto the item.
        assertEquals("secret12", item.password)
        WifiHelper.instance.forget("Library", null, true)
        // Forgetting removes every configuration with the quoted SSID.
        assertTrue(helperManager().configuredNetworks.none { it.SSID == "\"Library\"" })
        // A WEP network gets its password as the WEP key.
        WifiHelper.instance.connect("Attic", "[WEP][ESS]", "wepkey1")
        assertEquals("\"wepkey1\"", helperManager().configuredNetworks.single { it.SSID == "\"Attic\"" }.wepKeys[0])
    }

    @Test
    fun authenticationErrorStoresTheWrongPassword() {
        // A list screen built from the state fed in @Before.
        val activity = Robolectric.buildActivity(WifiListActivity::class.java).setup().get()
        val adapter = activity.getWifiListAdapter()!!
        val cafe = adapter.data.first { it.ssid == "Cafe" }
        // Sets the password on the row before tapping it, so the tap carries this password.
        cafe.password = "wrongpass"
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(activity), adapter.data.indexOf(cafe))
        // The authentication error arrives as a supplicant state broadcast.
        activity.sendBroadcast(Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
            .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING))
        // Robolectric delivers broadcasts on the main looper, so the queue must run before the
        // database is read.
        shadowOf(Looper.getMainLooper()).idle()
        WifiPasswordRepository.getInstance().readableDatabase.use { db ->
            db.rawQuery("SELECT password, wrong FROM wifi_password WHERE ssid = ?", arrayOf("Cafe")).use {
                // A row must exist for Cafe, holding the password that was tried and a wrong flag
                // of 1.
                assertTrue(it.moveToFirst())
                assertEquals("wrongpass", it.getString(0))
                assertEquals(1, it.getInt(1))
            }
        }
    }
}
