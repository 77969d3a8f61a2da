package com.quabenia.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Inflates the fragment's layout; once the view exists, runs the created and ready hooks. */
abstract class BaseFragment : Fragment() {
    abstract fun getLayoutResId(): Int
    open fun onFragmentCreated() {}
    open fun onReady() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated()
        onReady()
    }
}
