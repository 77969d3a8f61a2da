/*
 * Runs one Robolectric test that follows the launcher's first redirect and renders the resulting
 * screen. HostWifi.feed and the optional first-install flag are set before the launcher starts.
 * The intent the launcher started is then replayed into a new activity, and the looper is advanced
 * three seconds so delayed posts run. Finally the visible view tree is walked for its texts and
 * drawn into a 1080 by 1920 PNG.
 */
package com.base.app

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.version.PreferenceKeys
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app on the host from the manifest's launcher (see README): feeds the scan results,
 * prints the screen it lands on and its visible texts, and saves target/start.png.
 * -DfirstInstall=false starts it as a later start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        HostWifi.feed()
        // Only the exact string "false" switches to a later start; a missing property or any other
        // value leaves first-install behaviour.
        if (System.getProperty("firstInstall") == "false") PreferenceKeys.put("isFirstInstallApp", false)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val next = shadowOf(launcher).nextStartedActivity
        // Under Robolectric the launcher only records the intent it started. The target class is
        // loaded by name and built with that same intent, so its extras carry over.
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        // Runs every task posted within the next three seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        val root = screen.window.decorView
        println("Landed on: ${screen.javaClass.name}")
        texts(root).forEach { println("  $it") }
        // The screen must be measured and laid out at the bitmap's size before it is drawn, or it
        // draws at zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // The target directory must already exist, or outputStream throws FileNotFoundException.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/start.png")
    }

    /**
     * Walks depth first in child order. A view that is not shown is skipped together with all its
     * children, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
