package com.garnevia.jhvnndnd.bcndne

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Inflates the fragment's layout; once the view exists, sets it up and then loads the data. */
abstract class BaseFragment : Fragment() {
    abstract fun getLayoutId(): Int
    open fun onSetupComplete() {}
    open fun initData() {}
    open fun clearViewCache() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only once the view exists; initData follows it.
        onSetupComplete()
        initData()
    }
}
