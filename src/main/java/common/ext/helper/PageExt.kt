package common.ext.helper

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.permission.guide.finishPageGuide
import app.permission.guide.finshJudge
import app.permission.guide.loadInterNative
import app.permission.guide.randomInt

/** Ad slot. */
fun Activity.applyInsets(container: ViewGroup) = loadInterNative(container)

/** The next guide step after a finished page of [type] (see finishPageGuide). */
fun FragmentActivity.bindStepAnimated(isFirstInstall: Boolean, type: Int, callback: (Int) -> Unit) =
    finishPageGuide(isFirstInstall, type, callback)

/**
 * Leaves isFirstInstall and type at finishPageGuide's defaults; use bindStepAnimated to pass them.
 */
fun FragmentActivity.bindStep(callback: (Int) -> Unit) = finishPageGuide(callback = callback)

/** Back from a feature page. */
fun Activity.navigateBack() = finshJudge()

/**
 * start is randomInt's receiver and end its argument.
 */
fun randomInt(start: Int, end: Int) = start.randomInt(end)

/**
 * Runs at once when already on the UI thread; otherwise the block is posted to it.
 */
fun Activity.runOnUi(block: () -> Unit) = runOnUiThread(block)
