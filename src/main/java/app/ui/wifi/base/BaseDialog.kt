package app.ui.wifi.base

import android.animation.AnimatorSet
import android.content.Context

/** The app's base dialog, with its enter and exit animations under the names these dialogs use. */
abstract class BaseDialog(context: Context) : app.base.ui.dialog.BaseDialog(context) {
    open fun getEnterAnimator(): AnimatorSet? = null
    open fun getExitAnimator(): AnimatorSet? = null
    /**
     * Subclasses override the Animator-named methods; these forward them to the base hooks.
     */
    override fun getEnterAnim(): AnimatorSet? = getEnterAnimator()
    override fun getExitAnim(): AnimatorSet? = getExitAnimator()
}
