package app.ext.core

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.permission.guide.checkPermisssion
import app.permission.guide.getLocationPermissions
import app.permission.guide.loadInterNative

/** Location gate: runs block once the location permission is granted. */
fun FragmentActivity.runWithWifiCheck(block: () -> Unit) = checkPermisssion(getLocationPermissions(), 3, block)

/** Ad slot stand-in. */
fun Activity.showBanner(container: FrameLayout) = loadInterNative(container)
