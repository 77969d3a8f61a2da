package app.util.version

import android.widget.Toast
import com.base.app.App

/** The app's one toast: a short one through the application context. */
object ToastUtils {
    /**
     * Uses the application context, so it needs no Activity and outlives any page.
     */
    fun showToast(message: String) = Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show()
}
