package com.common.utils

import android.widget.Toast
import com.base.app.App

object ToastHelper {
    fun showShort(message: String) = Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show()
}
