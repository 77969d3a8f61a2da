package app.util.nav

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** Pops every entry off the fragment back stack. */
fun FragmentActivity.clearBackStack() =
    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

/** Asks whether to leave the app; confirming runs the block. */
fun Activity.showExitConfirm(onConfirm: () -> Unit) {
    // Cancel has no listener and only closes the dialog; onConfirm runs only on the exit button.
    AlertDialog.Builder(this)
        .setMessage("确定要退出程序吗？")
        .setPositiveButton("退出") { _, _ -> onConfirm() }
        .setNegativeButton("取消", null)
        .show()
}
