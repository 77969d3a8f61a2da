/*
 * Fills the screen's content view with the tools list fragment.
 */
package com.quabenia.app.connect

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quabenia.ui.guide.GuideFragment

/** The home's "more": hosts the tools list (GuideFragment). */
class MoreToolsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the restored fragment is already there, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, GuideFragment()).commit()
        }
    }
}
