package com.zennora.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Sets the page's layout, then runs its view and data hooks. */
abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int
    open fun initView(savedInstanceState: Bundle?) {}
    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView(savedInstanceState)
        initData()
    }
}
