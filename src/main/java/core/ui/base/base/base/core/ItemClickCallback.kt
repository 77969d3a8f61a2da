/*
 * Receives a tap on a list item along with its adapter, view and position.
 */
package core.ui.base.base.base.core

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

interface ItemClickCallback {
    fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int)
}
