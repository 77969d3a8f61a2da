package com.base.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.util.version.PreferenceKeys
import com.garnevia.jhvnndnd.MainActivity
import com.quabenia.app.guide.GuideActivity

/**
 * The launcher: the first install opens the guide, later starts open the home screen.
 */
class LauncherActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key reads as true, so a fresh install or cleared preferences open the guide.
        val first = PreferenceKeys.getBoolean("isFirstInstallApp", true)
        startActivity(Intent(this, if (first) GuideActivity::class.java else MainActivity::class.java))
        // Finishing keeps the launcher off the back stack.
        finish()
    }
}
