package common.ui.tools

import android.app.Activity
import app.permission.guide.finshJudge
import app.permission.guide.loadInter
import app.permission.guide.randomInt

/** Back from a feature page. */
fun Activity.goBack() = finshJudge()

/**
 * start is randomInt's receiver and end its argument.
 */
fun randomInt(start: Int, end: Int) = start.randomInt(end)

/**
 * Runs at once on the UI thread, otherwise posts the block there.
 */
fun Activity.runOnUi(block: () -> Unit) = runOnUiThread(block)

/** Ad-layer gate: runs [block] at once. */
fun Activity.runTask(block: () -> Unit) = loadInter(block)
