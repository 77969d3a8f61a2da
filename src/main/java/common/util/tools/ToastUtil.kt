/*
 * Shows a toast by handing the message to ToastUtils.showToast.
 */
package common.util.tools

import app.util.version.ToastUtils

object ToastUtil {
    fun show(message: String) = ToastUtils.showToast(message)
}
