/*
 * Collects a Wi-Fi password in a dialog and either starts a connection (mode 1) or runs a timed
 * share flow (any other mode). Confirm dismisses this dialog, then shows a LoadingDialog kept in
 * loadingDialog. A delayed main-thread task later closes it and, for the share flow, opens
 * PrefsHelper in mode 1. A text watcher keeps confirm disabled until the password reaches eight
 * characters. The eye toggle switches the field between masked and plain text.
 */
package app.ui.wifi.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gm.wifi.free.R
import com.app.wifi.connect.PwdEditText
import com.app.wifi.connect.model.WifiInfo
import app.data.wifi.core.connect.helper.WifiUtils
import app.ui.wifi.base.BaseDialog
import app.ui.wifi.dialog.LoadingDialog
import app.util.ext.setOnClick
import app.util.ext.showAd

class WifiConnectDialog(
    private val activity: Activity,
    private val wifiInfo: WifiInfo? = null,
    private val mode: Int = 0
) :BaseDialog(activity)  {
    /**
     * False means the field is masked. Each eye tap flips this flag and swaps both the
     * transformation method and the icon to match.
     */
    private var passwordVisible:Boolean=false
    /**
     * Created lazily on the first showLoading call and reused by every later call.
     */
    private var loadingDialog: LoadingDialog?=null
    override fun getLayoutId(): Int {
        return R.layout.dialog_wifi_connect
    }

    override fun getEnterAnimator(): AnimatorSet? {
       return null
    }

    override fun initView() {
        val adContainer = findViewById<FrameLayout>(R.id.fl_a_container)
        activity.showAd(adContainer,1)
        findViewById<TextView>(R.id.tv_wifi_name).text= wifiInfo?.ssid
        if (mode==1){
            findViewById<TextView>(R.id.tv_sure).text="连接"
        }else{
            findViewById<TextView>(R.id.tv_sure).text="分享"
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClick {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_sure).setOnClick {
            // The keyboard is hidden before dismiss, while the dialog window still exists, because
            // hideKeyboard reads window.decorView.
            hideKeyboard(activity)
            dismiss()
            if (mode==1){
                showLoading()
                // The typed password is written into wifiInfo before it is passed to connect, so
                // the caller's WifiInfo keeps it. A null wifiInfo passes null ssid and
                // capabilities.
                WifiUtils.instance.connect(wifiInfo?.ssid,wifiInfo?.capabilities,findViewById<PwdEditText>(R.id.et_pwd).text.toString().also { wifiInfo?.password = it })
            }else{
                showLoading(1)
            }

        }

        findViewById<LinearLayout>(R.id.ll_eye).setOnClick {
            if (passwordVisible){
                passwordVisible=false
                findViewById<EditText>(R.id.et_pwd).transformationMethod = PasswordTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.iv_eye).setImageResource(R.mipmap.ic_eye_close)

            }else{
                passwordVisible=true
                findViewById<EditText>(R.id.et_pwd).transformationMethod = HideReturnsTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.iv_eye).setImageResource(R.mipmap.ic_eye_open)


            }
        }

        findViewById<PwdEditText>(R.id.et_pwd).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
               // The confirm button is enabled only once the password has at least 8 characters
               val text= findViewById<PwdEditText>(R.id.et_pwd).text
               // For example, typing the eighth character enables confirm, and deleting back to
               // seven disables it again.
               if (text!!.length<8){
                   findViewById<TextView>(R.id.tv_sure).isEnabled=false
                   findViewById<TextView>(R.id.tv_sure).setBackgroundResource(R.drawable.bg_connect_disabled)
               }else{
                   findViewById<TextView>(R.id.tv_sure).isEnabled=true
                   findViewById<TextView>(R.id.tv_sure).setBackgroundResource(R.drawable.bg_connect_enabled)
               }

            }

            override fun afterTextChanged(editable: Editable?) {

            }

        })


    }
    /**
     * An existing LoadingDialog is reused, so type only applies when it is first created. Each
     * call still posts its own delayed close.
     */
    fun  showLoading(type: Int = 0){
        if (loadingDialog ==null){
            loadingDialog= LoadingDialog(activity,type)
            loadingDialog?.show()
        }else{
            loadingDialog?.show()
        }
        // After the delay, show the share result (type 1) and close the loading dialog
        val handler = Handler(Looper.getMainLooper())
        // The delay is 3000 ms for type 1 (share) and 10000 ms otherwise. The close runs on the
        // timer alone and does not check whether the connection finished.
        handler.postDelayed({
            if (type==1){
                val dialog = PrefsHelper(activity,1)
                dialog.show()
            }

            if (loadingDialog!=null){
                // Skips dismissing a loading dialog that is already closed, for example when an
                // earlier delayed task already dismissed it.
                if (loadingDialog?.isShowing == true){
                    loadingDialog?.dismiss()
                }

            }
        },if (type==1) 3000L else 10000L)

    }
    fun hideKeyboard(activity: Activity) {
        // Any exception, including one from a null window, is caught and ignored, so the confirm
        // handler goes on to dismiss and load.
        try {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(window!!.decorView.windowToken, 0)
        } catch (ignored: Exception) {
        }
    }

    override fun getExitAnimator(): AnimatorSet? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }
}
