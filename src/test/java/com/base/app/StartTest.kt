/*
 * Checks the launcher's routing. With fresh preferences it starts GuideActivity and finishes
 * itself; once isFirstInstallApp is stored as false, a second launcher starts MainActivity.
 */
package com.base.app

import app.util.version.PreferenceKeys
import com.garnevia.jhvnndnd.MainActivity
import com.quabenia.app.guide.GuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Builds a new launcher on each call and takes it through setup().
     */
    private fun start() = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

    @Test
    fun firstInstallOpensTheGuideAndLaterStartsOpenTheHome() {
        val first = start()
        assertEquals(GuideActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)
        // Written between the two starts, so only the second launcher sees it.
        PreferenceKeys.put("isFirstInstallApp", false)
        assertEquals(MainActivity::class.java.name, shadowOf(start()).nextStartedActivity.component!!.className)
    }
}
