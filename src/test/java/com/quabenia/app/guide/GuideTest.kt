/*
 * Tests the first-install guide, the tools list, the location permission gate and withdrawing
 * consent in settings. Guide rows and tool hot icons depend on timestamps stored through
 * PreferenceKeys, so each test writes those keys before it builds or resumes a page. The
 * permission test drives checkPermisssion through its explanation dialog, the system request and a
 * manually delivered result. It counts how many times the guarded block runs.
 */
package com.quabenia.app.guide

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.permission.guide.PermissionDialog
import app.permission.guide.PrivacyDialog
import app.permission.guide.checkPermisssion
import app.permission.guide.getLocationPermissions
import app.util.version.PreferenceKeys
import app.widget.dialog.PermissionDeniedDialog
import com.base.app.LauncherActivity
import com.garnevia.jhvnndnd.mindr.SettingsActivity
import com.gm.wifi.free.R
import com.quabenia.app.connect.MoreToolsActivity
import com.zennora.ui.home.WifiGuardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The first-install guide, the tools list, the location gate and withdrawing consent. */
@RunWith(RobolectricTestRunner::class)
class GuideTest {

    /**
     * Throws a NullPointerException if the id is not a TextView under this view.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Returns the visibility constant of the view with that id.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).visibility

    @Test
    fun firstStartLandsOnGuideWithFourPendingRows() {
        // With fresh preferences, the launcher's first start is into the guide.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, next.component!!.className)
        val root = Robolectric.buildActivity(GuideActivity::class.java, next).setup().get().window.decorView
        // The count label is compared with the literal string, and with no tasks done it reads
        // four items.
        assertEquals("4项", root.text(R.id.tv_number))
        listOf(R.id.tv_fun1_commit, R.id.tv_fun2_commit, R.id.tv_fun3_commit, R.id.tv_fun4_commit).forEach {
            assertEquals(View.VISIBLE, root.shown(it))
        }
    }

    @Test
    fun rowOpensItsPageAndShowsDoneOnReturn() {
        // Built directly, without the launcher's intent.
        val controller = Robolectric.buildActivity(GuideActivity::class.java).setup()
        val guide = controller.get()
        guide.findViewById<View>(R.id.rl_fun1).performClick()
        val started = shadowOf(guide).nextStartedActivity
        assertEquals(WifiGuardActivity::class.java.name, started.component!!.className)
        // Row 1 opens WifiGuardActivity with fun_type 1 and the flag saying it came from the
        // guide.
        assertEquals(1, started.getIntExtra("fun_type", 0))
        assertTrue(started.getBooleanExtra("ifFromGuidePage", false))

        // Marks the row 1 task done now; the guide reads this key on resume.
        PreferenceKeys.putLong("guide_fcw_time", System.currentTimeMillis())
        // Pausing and resuming makes the guide redraw from preferences. Row 1 then shows its
        // completed icon, and the count drops from four to three.
        controller.pause().resume()
        val root = guide.window.decorView
        assertEquals(View.GONE, root.shown(R.id.tv_fun1_commit))
        assertEquals(View.VISIBLE, root.shown(R.id.im_fun1_complete))
        assertEquals("3项", root.text(R.id.tv_number))
    }

    @Test
    fun toolsListShowsTheHotIconOfTheFirstDueTool() {
        // Marking this tool's time as now leaves only im_hot2 visible.
        PreferenceKeys.putLong("guide_zqxh_time", System.currentTimeMillis())
        val controller = Robolectric.buildActivity(MoreToolsActivity::class.java).setup()
        val root = controller.get().window.decorView
        assertEquals(View.INVISIBLE, root.shown(R.id.im_hot1))
        assertEquals(View.VISIBLE, root.shown(R.id.im_hot2))
        assertEquals(View.INVISIBLE, root.shown(R.id.im_hot3))
        // Both button labels are compared with literal strings exactly as written.
        assertEquals("再次增强", root.text(R.id.tv_xhzq_commit))
        assertEquals("立即阻止", root.text(R.id.tv_fcw_commit))
        // Destroys the page before the test ends.
        controller.destroy()
    }

    @Test
    fun locationGateExplainsAsksAndRunsOnlyWhenGranted() {
        // Counts the runs of the guarded block in both rounds.
        var runs = 0
        // A fresh page each round: an activity takes one permission request at a time.
        val answer = { result: Int ->
            val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            activity.checkPermisssion(getLocationPermissions(), 3) { runs++ }
            val dialog = ShadowDialog.getLatestDialog() as PermissionDialog
            assertTrue(dialog.findViewById<TextView>(R.id.tv_content).text.contains("定位权限"))
            dialog.findViewById<View>(R.id.tv_sure).performClick()
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions.single())
            if (result == PackageManager.PERMISSION_GRANTED) {
                // Robolectric keeps grants on the application shadow, so the grant must be made
                // before the result is delivered.
                shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
            activity
        }

        // A denial must leave the block unrun and show PermissionDeniedDialog.
        val activity = answer(PackageManager.PERMISSION_DENIED)
        assertEquals(0, runs)
        val denied = ShadowDialog.getLatestDialog() as PermissionDeniedDialog
        denied.findViewById<View>(R.id.tv_sure).performClick()
        // Confirming the denied dialog opens this app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // A second, fresh page where the grant runs the block once.
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(1, runs)
        // The grant applies to the whole application, so the earlier denied page now runs the
        // block at once and runs reaches 2.
        activity.checkPermisssion(getLocationPermissions(), 3) { runs++ }
        assertEquals(2, runs)
    }

    @Test
    fun settingsWithdrawsConsentClearingDataAndClosingPages() {
        // Stores a later-start state and a done guide task, so the test can show that withdrawing
        // consent resets both.
        PreferenceKeys.put("isFirstInstallApp", false)
        PreferenceKeys.putLong("guide_fcw_time", 1L)
        // Both pages are open before consent is withdrawn, so the test can check that every open
        // page gets finished.
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tv_settings_privacy).performClick()
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        // The default of true passes whether the key was removed or set back to true.
        assertTrue(PreferenceKeys.getBoolean("isFirstInstallApp", true))
        assertEquals(0L, PreferenceKeys.getLong("guide_fcw_time"))
        assertTrue(settings.isFinishing)
        // Withdrawing consent finishes both open pages, not only the settings page.
        assertTrue(guide.isFinishing)
    }
}
