/*
 * showShort shows message as a short toast through ToastUtils.
 */
package com.common.utils

import app.util.version.ToastUtils

object ToastHelper {
    fun showShort(message: String) = ToastUtils.showToast(message)
}
