package common.util.tools

import android.widget.Toast
import com.base.app.App

object ToastUtil {
    fun show(message: String) = Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show()
}
