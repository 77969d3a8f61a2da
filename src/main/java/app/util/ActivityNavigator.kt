package app.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.permission.guide.click
import app.permission.guide.loadInterNative

object ActivityNavigator {

    /** Click binding and the ad slot under the names the dialogs call. */
    object ActivityNavigatorExt {

        /**
         * Forwards to click; the view keeps whatever listener that sets.
         */
        fun setClickListener(view: View, block: () -> Unit) = view.click { block() }

        /**
         * type is passed through to loadInterNative unchanged.
         */
        fun showInContainer(activity: Activity, container: ViewGroup, type: Int) =
            activity.loadInterNative(container, type)
    }
}
