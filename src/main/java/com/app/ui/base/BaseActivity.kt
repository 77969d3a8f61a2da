package com.app.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Sets the page's layout, binds its top layer, then loads its data. */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int
    open fun initWasteLayer(bundle: Bundle) {}
    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // On a fresh start the hook gets an empty Bundle, never null.
        initWasteLayer(savedInstanceState ?: Bundle())
        initData()
    }
}
