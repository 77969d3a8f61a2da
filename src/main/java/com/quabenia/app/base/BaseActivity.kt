package com.quabenia.app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the page's layout, then runs the hooks in this order: top info, components, views, the
 * Wi-Fi view and listeners.
 */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int
    open fun setupTopInfo() {}
    open fun initComponents(savedInstanceState: Bundle?) {}
    open fun initViews(savedInstanceState: Bundle?) {}
    /**
     * Runs right after initViews with the same saved state; a page may override either or both.
     */
    open fun initView(savedInstanceState: Bundle?) {}
    open fun updateWifiView() {}
    open fun setupListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before every hook, so views can be looked up from setupTopInfo on.
        setContentView(getLayoutId())
        setupTopInfo()
        initComponents(savedInstanceState)
        initViews(savedInstanceState)
        initView(savedInstanceState)
        updateWifiView()
        setupListeners()
    }
}
