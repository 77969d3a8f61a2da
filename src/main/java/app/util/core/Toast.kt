/*
 * Shows message as a short toast through ToastUtils; the receiver Context goes unused.
 */
package app.util.core

import android.content.Context
import app.util.version.ToastUtils

fun Context.toast(message: String) = ToastUtils.showToast(message)
