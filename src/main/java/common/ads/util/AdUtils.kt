package common.ads.util

import android.app.Activity
import android.view.ViewGroup
import app.permission.guide.finshJudge
import app.permission.guide.loadInter
import app.permission.guide.loadInterNative

/** Ad-layer gate: runs [callback] at once. */
fun Activity.showInterstitial(callback: () -> Unit) = loadInter(callback)

/** Ad-layer gate: runs [callback] at once. */
fun Activity.updateStatus(callback: () -> Unit) = loadInter(callback)

/** Ad slot. */
fun Activity.loadAd(container: ViewGroup) = loadInterNative(container)

/** Back from a feature page. */
fun Activity.finishWithAnimation() = finshJudge()
