package com.garnevia.jhvnndnd.bcndne

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the page's layout, then runs the hooks in this order: top layer, views, data, listeners and
 * the step view (which reads what the data hooks set).
 */
abstract class BaseActivity : AppCompatActivity() {
    open fun getLayoutId(): Int = 0
    /**
     * A page may override either name; this one wins when both are overridden.
     */
    open fun getLayoutResId(): Int = getLayoutId()
    open fun initWasteLayout(savedInstanceState: Bundle?) {}
    open fun initViews() {}
    open fun initView(savedInstanceState: Bundle?) {}
    open fun initData(savedInstanceState: Bundle?) {}
    open fun initData() {}
    open fun setupListeners() {}
    open fun initStepView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        // Every hook runs after setContentView, so views are findable in each of them.
        initWasteLayout(savedInstanceState)
        initViews()
        initView(savedInstanceState)
        // Both initData overloads run, the one taking the Bundle first.
        initData(savedInstanceState)
        initData()
        setupListeners()
        // Last, so it reads what the data hooks set.
        initStepView()
    }
}
