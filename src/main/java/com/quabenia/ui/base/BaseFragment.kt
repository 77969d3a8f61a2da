package com.quabenia.ui.base

/** The base fragment under its other hook names: layout, created and ready hand on to the one base. */
abstract class BaseFragment : com.garnevia.jhvnndnd.bcndne.BaseFragment() {
    abstract fun getLayoutResId(): Int
    open fun onFragmentCreated() {}
    open fun onReady() {}

    /**
     * Subclasses implement getLayoutResId; the parent's getLayoutId, onSetupComplete and initData
     * map onto it and the two open hooks.
     */
    override fun getLayoutId(): Int = getLayoutResId()
    override fun onSetupComplete() = onFragmentCreated()
    override fun initData() = onReady()
}
