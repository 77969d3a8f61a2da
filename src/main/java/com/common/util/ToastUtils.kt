/*
 * Shows message as a short toast through app.util.version.ToastUtils.
 */
package com.common.util

object ToastUtils {
    fun show(message: String) = app.util.version.ToastUtils.showToast(message)
}
