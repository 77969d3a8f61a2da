/*
 * The dialog inflates its own layout and wires its single confirm button; its owner activity must
 * be a FragmentActivity, because the click handler casts it to one.
 */
package com.zennora.ui.connect.helper

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.permission.guide.checkPermisssion
import app.permission.guide.getLocationPermissions
import com.gm.wifi.free.R

/** Explains why the Wi-Fi list needs the location permission; its button asks for it. */
class WifiPermissionDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_list_permission)
        findViewById<View>(R.id.tv_sure).setOnClickListener {
            // Closing first leaves no dialog open, and the permission request then follows with no
            // callback.
            dismiss()
            (ownerActivity as FragmentActivity).checkPermisssion(getLocationPermissions(), 3, null)
        }
    }
}
