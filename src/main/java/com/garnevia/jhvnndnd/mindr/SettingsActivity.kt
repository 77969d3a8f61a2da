/*
 * On the settings page, im_back finishes the page, and tv_settings_privacy opens a PrivacyDialog
 * whose sure action wipes app_prefs and finishes every activity AppManager tracks.
 */
package com.garnevia.jhvnndnd.mindr

import android.view.View
import app.common.utils.AppManager
import app.permission.guide.PrivacyDialog
import app.permission.guide.click
import app.util.version.PreferenceKeys
import com.garnevia.jhvnndnd.bcndne.BaseActivity
import com.gm.wifi.free.R

/**
 * Settings: withdrawing the privacy consent clears the stored data and closes every page.
 */
class SettingsActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.settings_activity

    /**
     * Runs from BaseActivity.onCreate after setContentView, so the findViewById calls see this
     * layout.
     */
    override fun initViews() {
        findViewById<View>(R.id.im_back).click { finish() }
        findViewById<View>(R.id.tv_settings_privacy).click {
            val dialog = PrivacyDialog(this)
            dialog.setOnSureListener(object : PrivacyDialog.PrefsHelper {
                override fun onSure() {
                    // This also removes isFirstInstallApp, so the next launch reads it as true and
                    // opens the guide again.
                    PreferenceKeys.clear()
                    AppManager.getInstance().finishAllActivity()
                }
            })
            dialog.show()
        }
    }
}
