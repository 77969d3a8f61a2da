/*
 * Holds top-level helpers that pick which in-app guide to show next, check and request runtime
 * permissions, and give small view and number utilities. Each guide helper reads timestamps from
 * PreferenceKeys under keys ending in "_time". A key counts as due when more than 1800000 ms have
 * passed since its timestamp. The helper reports the first due key in its own fixed order as a
 * number through a callback, with 0 when none is due. These numbers are positions within each
 * function's order, so one key can map to different numbers in different functions.
 * checkPermisssion goes from a PermissionDialog to either the system settings screen or a
 * PermissionRequest, and calls its callback only when access is already held or has just been
 * granted.
 */
package app.permission.guide

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Environment
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.base.app.App
import com.home.ui.main.MainActivity
import app.util.version.PreferenceKeys
import app.common.utils.AppManager
import app.rx.permissions.PermissionRequest
import app.permission.guide.PermissionDialog
import app.widget.dialog.PermissionDeniedDialog
import u449u31fbu31fbu304du31fbu449u304du31fb.u31fbu313du313du304d.u313du449u31fbu304du304du304du313du31fb.ActivityNavigatorExt
import java.util.Date
import java.util.Random

/**
 * Single-element array holding fine location only; getLocationPermissions returns this same array
 * instance, so a write to it through either name is seen by every caller.
 */
val LOCATION_PERMISSIONS = arrayOf("android.permission.ACCESS_FINE_LOCATION")
/**
 * Request code passed to startActivityForResult when checkPermisssion opens the all-files access
 * settings screen, so the activity's result handling can match that return.
 */
const val REQUEST_CODE:Int = 1111
fun getLocationPermissions(): Array<String> {
    return LOCATION_PERMISSIONS
}

fun getRequestCode(): Int {
    return REQUEST_CODE
}

// 引导记录时间超过 30 分钟（1800000 毫秒）即视为需要再次引导
fun FragmentActivity.homeScrollJudge(callback: ((type: Int) -> Unit)?) {
    // Checked top to bottom, stopping at the first due key, so a later key is reported only when
    // every earlier one was recorded within 30 minutes. For example, if guide_lljc_time is 1000000
    // ms old (not due) and guide_zqxh_time is 2000000 ms old, the callback gets 2. A fresh Date()
    // is read for each branch, and with a null callback nothing runs.
    when {
        Date().time - PreferenceKeys.getLong("guide_lljc_time") > 1800000 -> {
            callback?.invoke(1)
        }
        Date().time - PreferenceKeys.getLong("guide_zqxh_time") > 1800000 -> {
            callback?.invoke(2)
        }
        Date().time - PreferenceKeys.getLong("guide_fcw_time") > 1800000 -> {
            callback?.invoke(3)
        }
        Date().time - PreferenceKeys.getLong("guide_wljs_time") > 1800000 -> {
            callback?.invoke(4)
        }
        Date().time - PreferenceKeys.getLong("guide_wifibb_time") > 1800000 -> {
            callback?.invoke(5)
        }
        else -> {
            callback?.invoke(0)
        }
    }
}

fun FragmentActivity.firstInstallGuidePriorityJudge(callback: ((type: Int) -> Unit)?) {
    // Same first-due scan over the four first-install keys: fcw, zqxh, fpj and wifibb give 1 to 4,
    // the same numbering firstInstallGuideStateJudge takes as its type.
    when {
        Date().time - PreferenceKeys.getLong("guide_fcw_time") > 1800000 -> {
            callback?.invoke(1)
        }
        Date().time - PreferenceKeys.getLong("guide_zqxh_time") > 1800000 -> {
            callback?.invoke(2)
        }
        Date().time - PreferenceKeys.getLong("guide_fpj_time") > 1800000 -> {
            callback?.invoke(3)
        }
        Date().time - PreferenceKeys.getLong("guide_wifibb_time") > 1800000 -> {
            callback?.invoke(4)
        }
        else -> {
            callback?.invoke(0)
        }
    }
}

fun FragmentActivity.firstInstallGuideStateJudge(type: Int, callback: ((guideState: Int) -> Unit)?) {
    // Reports 0 when the key for type is due (older than 30 minutes) and 1 when it was recorded
    // more recently; a type outside 1 to 4 matches no branch and the callback is never called.
    when (type) {
        1 -> {
            if (Date().time - PreferenceKeys.getLong("guide_fcw_time") > 1800000) {
                callback?.invoke(0)
            } else {
                callback?.invoke(1)
            }
        }
        2 -> {
            if (Date().time - PreferenceKeys.getLong("guide_zqxh_time") > 1800000) {
                callback?.invoke(0)
            } else {
                callback?.invoke(1)
            }
        }
        3 -> {
            if (Date().time - PreferenceKeys.getLong("guide_fpj_time") > 1800000) {
                callback?.invoke(0)
            } else {
                callback?.invoke(1)
            }
        }
        4 -> {
            if (Date().time - PreferenceKeys.getLong("guide_wifibb_time") > 1800000) {
                callback?.invoke(0)
            } else {
                callback?.invoke(1)
            }
        }
    }
}

fun FragmentActivity.firstInstallNoGuideNumber(): Int {
    // Counts the due keys among the same four that firstInstallGuidePriorityJudge scans, so the
    // result ranges from 0 to 4; each check reads the clock again.
    var number = 0
    if (Date().time - PreferenceKeys.getLong("guide_fcw_time") > 1800000) {
        number++
    }
    if (Date().time - PreferenceKeys.getLong("guide_zqxh_time") > 1800000) {
        number++
    }
    if (Date().time - PreferenceKeys.getLong("guide_fpj_time") > 1800000) {
        number++
    }
    if (Date().time - PreferenceKeys.getLong("guide_wifibb_time") > 1800000) {
        number++
    }
    return number
}

/**
 * Calls the callback at once and on the caller's thread, if one is given.
 */
fun Activity.loadInter(callback: (() -> Unit)? = null) {
    callback?.invoke()
}

fun FragmentActivity.toolsPriorityJudge(callback: ((type: Int) -> Unit)?) {
    // First-due scan for the tools set: zqxh, fcw, wlaqjc and wlcs give 1 to 4. zqxh is 1 here but
    // 2 in homeScrollJudge, so callers must read the number against this function's order.
    when {
        Date().time - PreferenceKeys.getLong("guide_zqxh_time") > 1800000 -> {
            callback?.invoke(1)
        }
        Date().time - PreferenceKeys.getLong("guide_fcw_time") > 1800000 -> {
            callback?.invoke(2)
        }
        Date().time - PreferenceKeys.getLong("guide_wlaqjc_time") > 1800000 -> {
            callback?.invoke(3)
        }
        Date().time - PreferenceKeys.getLong("guide_wlcs_time") > 1800000 -> {
            callback?.invoke(4)
        }
        else -> {
            callback?.invoke(0)
        }
    }
}

fun FragmentActivity.finishPageGuide(
    isFirstInstall:Boolean = false,
    type: Int = 0,
    callback: ((guideState: Int) -> Unit)? = null
) {
    // Outside first install, scans lljc, wljs, wlcs, wlzd and wlaqjc and reports 1 to 5 by
    // position. In first-install mode the same five keys and numbers are used, but the key whose
    // number equals type is left out of the scan. For example, type 2 with lljc recent and wlcs
    // due gives 3.
    if (!isFirstInstall) {
        when {
            Date().time - PreferenceKeys.getLong("guide_lljc_time") > 1800000 -> {
                callback?.invoke(1)
            }
            Date().time - PreferenceKeys.getLong("guide_wljs_time") > 1800000 -> {
                callback?.invoke(2)
            }
            Date().time - PreferenceKeys.getLong("guide_wlcs_time") > 1800000 -> {
                callback?.invoke(3)
            }
            Date().time - PreferenceKeys.getLong("guide_wlzd_time") > 1800000 -> {
                callback?.invoke(4)
            }
            Date().time - PreferenceKeys.getLong("guide_wlaqjc_time") > 1800000 -> {
                callback?.invoke(5)
            }
            else -> {
                callback?.invoke(0)
            }
        }
    } else {
        // A type outside 1 to 5 matches no branch, so with isFirstInstall true and the default
        // type 0 the callback is never called.
        when (type) {
            1->{
                when {
                    Date().time - PreferenceKeys.getLong("guide_wljs_time") > 1800000 -> {
                        callback?.invoke(2)
                    }
                    Date().time - PreferenceKeys.getLong("guide_wlcs_time") > 1800000 -> {
                        callback?.invoke(3)
                    }
                    Date().time - PreferenceKeys.getLong("guide_wlzd_time") > 1800000 -> {
                        callback?.invoke(4)
                    }
                    Date().time - PreferenceKeys.getLong("guide_wlaqjc_time") > 1800000 -> {
                        callback?.invoke(5)
                    }
                    else -> {
                        callback?.invoke(0)
                    }
                }
            }
            2->{
                when {
                    Date().time - PreferenceKeys.getLong("guide_lljc_time") > 1800000 -> {
                        callback?.invoke(1)
                    }
                    Date().time - PreferenceKeys.getLong("guide_wlcs_time") > 1800000 -> {
                        callback?.invoke(3)
                    }
                    Date().time - PreferenceKeys.getLong("guide_wlzd_time") > 1800000 -> {
                        callback?.invoke(4)
                    }
                    Date().time - PreferenceKeys.getLong("guide_wlaqjc_time") > 1800000 -> {
                        callback?.invoke(5)
                    }
                    else -> {
                        callback?.invoke(0)
                    }
                }
            }
            3->{
                when {
                    Date().time - PreferenceKeys.getLong("guide_lljc_time") > 1800000 -> {
                        callback?.invoke(1)
                    }
                    Date().time - PreferenceKeys.getLong("guide_wljs_time") > 1800000 -> {
                        callback?.invoke(2)
                    }
                    Date().time - PreferenceKeys.getLong("guide_wlzd_time") > 1800000 -> {
                        callback?.invoke(4)
                    }
                    Date().time - PreferenceKeys.getLong("guide_wlaqjc_time") > 1800000 -> {
                        callback?.invoke(5)
                    }
                    else -> {
                        callback?.invoke(0)
                    }
                }
            }
            4->{
                when {
                    Date().time - PreferenceKeys.getLong("guide_lljc_time") > 1800000 -> {
                        callback?.invoke(1)
                    }
                    Date().time - PreferenceKeys.getLong("guide_wljs_time") > 1800000 -> {
                        callback?.invoke(2)
                    }
                    Date().time - PreferenceKeys.getLong("guide_wlcs_time") > 1800000 -> {
                        callback?.invoke(3)
                    }
                    Date().time - PreferenceKeys.getLong("guide_wlaqjc_time") > 1800000 -> {
                        callback?.invoke(5)
                    }
                    else -> {
                        callback?.invoke(0)
                    }
                }
            }
            5->{
                when {
                    Date().time - PreferenceKeys.getLong("guide_lljc_time") > 1800000 -> {
                        callback?.invoke(1)
                    }
                    Date().time - PreferenceKeys.getLong("guide_wljs_time") > 1800000 -> {
                        callback?.invoke(2)
                    }
                    Date().time - PreferenceKeys.getLong("guide_wlcs_time") > 1800000 -> {
                        callback?.invoke(3)
                    }
                    Date().time - PreferenceKeys.getLong("guide_wlzd_time") > 1800000 -> {
                        callback?.invoke(4)
                    }
                    else -> {
                        callback?.invoke(0)
                    }
                }
            }
        }
    }
}

fun Number.dp2px(): Int {
    // Uses the system Resources rather than an app context, so the density comes from the default
    // display metrics; toInt truncates, e.g. 10 dp at density 2.75 gives 27.5 and returns 27.
    val r = Resources.getSystem()
    val px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        r.displayMetrics
    )
    return px.toInt()
}

fun Activity.loadRewardvideo(callback: (() -> Unit)?) {
    callback?.invoke()
}

fun Activity.loadInterNative(view: ViewGroup, adType: Int = 0) {
}

fun Activity.loadFull(callback: (() -> Unit)?) {
    callback?.invoke()
}

/**
 * Returns a value from this to end, both inclusive: 3.randomInt(7) calls nextInt(5), which gives 0
 * to 4, and adds 3. end must be at least this, because a bound of zero or less makes
 * Random.nextInt throw IllegalArgumentException.
 */
fun Int.randomInt(end: Int): Int {
    // 这里的 this 就是调用的 Int
    return Random().nextInt(end - this + 1) + this
}

/**
 * Wraps setOnClickListener so the block receives the view as its own type T instead of View; the
 * cast holds because the listener is set on this same view.
 */
fun <T : View> T.click(block: (T) -> Unit) {
    this.setOnClickListener {
        block(it as T)
    }
}

/**
 * While the first-install flag is set (true when not stored), starts MainActivity only if
 * AppManager holds no instance of it, so no second copy is created; the activity finishes in both
 * branches.
 */
fun Activity.finshJudge() {
    if (PreferenceKeys.getBoolean("isFirstInstallApp", true)) {
        if (AppManager.getInstance()
                .getActivity(MainActivity::class.java) == null
        ) {
            ActivityNavigatorExt.startActivity(
                this,
                MainActivity::class.java
            )
        }
        finish()
    } else {
        finish()
    }
}

fun isPermissionGranted(permission: String): Boolean {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        // 6.0之前，只要清单中定义了权限，就会被授予权限
        true
    } else {
        // Checks against the application context from App.getContext, so it can be called without
        // an Activity.
        ContextCompat.checkSelfPermission(
            App.getContext(),
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Stops at the first permission not granted; an empty argument list returns true.
 */
fun hasPermissions(vararg permissions: String): Boolean {
    permissions.forEach {
        if (!isPermissionGranted(it)) {
            return false
        }
    }
    return true
}

fun FragmentActivity.checkPermisssion(
    permissions: Array<String>,
    type: Int,
    callback: (() -> Unit)?
) {
    // Type 2 on API 30 (R) and above takes the all-files access path and returns there without
    // looking at permissions; every other case falls through to the runtime request below.
    if (type == 2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !Environment.isExternalStorageManager()) {
                    val permissionDialog = PermissionDialog(this, type)
                    permissionDialog.setOnSureListener {
                        // Opens the system all-files access settings screen; the callback is not
                        // called on this path, so any follow-up depends on the activity handling
                        // the result for REQUEST_CODE.
                        val intent =
                            Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION")
                        startActivityForResult(intent, REQUEST_CODE)
                    }
                    permissionDialog.show()
                } else {
                    callback?.invoke()
                }
                return
            }
        }
    }
    // Permissions already held skip the dialog and run the callback straight away.
    if (hasPermissions(*permissions)) {
        callback?.invoke()
    } else {
        val permissionDialog = PermissionDialog(this, type)
        permissionDialog.setOnSureListener {
            // The request starts only after the user confirms the PermissionDialog; a denial shows
            // PermissionDeniedDialog with the same type and does not call the callback.
            PermissionRequest(this)
                .requestPermissions(*permissions)
                .subscribe {
                    if (it.granted) {
                        callback?.invoke()
                    } else {
                        PermissionDeniedDialog(this, type).show()
                    }
                }
        }
        permissionDialog.show()
    }
}
