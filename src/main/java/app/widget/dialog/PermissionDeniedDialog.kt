/*
 * Builds the denied-permission message from type, naming any type other than 1 or 2 as location,
 * and wires two buttons: tv_sure opens the system app details screen and closes the dialog, and
 * tv_cancel only closes it.
 */
package app.widget.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.TextView
import app.base.ui.dialog.BaseDialog
import app.permission.guide.click
import com.gm.wifi.free.R

/**
 * Explains a denied permission (type 1 camera, 2 storage, 3 location, as PermissionDialog); confirm
 * opens this app's system settings page.
 */
class PermissionDeniedDialog(context: Context, val type: Int) : BaseDialog(context) {

    override fun getLayoutId(): Int = R.layout.dialog_permission

    override fun initView() {
        val name = when (type) {
            1 -> "相机"
            2 -> "存储"
            else -> "定位"
        }
        findViewById<TextView>(R.id.tv_content).text = "您已拒绝“${name}权限”，相关功能无法使用，请在设置中开启权限"
        findViewById<TextView>(R.id.tv_sure).apply {
            text = "去设置"
            click {
                // The package:<this package name> Uri points the settings screen at this app's own
                // page.
                context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.packageName, null)))
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tv_cancel).click { dismiss() }
    }
}
