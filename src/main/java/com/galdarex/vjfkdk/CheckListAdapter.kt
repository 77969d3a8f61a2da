package com.galdarex.vjfkdk

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.app.model.CompletableLabel

class CheckListAdapter(mcontext: Context) : BaseQuickAdapter<CompletableLabel, BaseViewHolder>(R.layout.item_2) {
    override fun convert(holder: BaseViewHolder, item: CompletableLabel) {
        holder.setText(R.id.tv_status, item.label)
        val imgStatus = holder.getView<AppCompatImageView>(R.id.img_status)
        val pbStatus = holder.getView<ProgressBar>(R.id.pb_status)
        if (item.isComplete) {
            imgStatus.visibility = View.VISIBLE
            pbStatus.visibility = View.GONE
        } else {
            imgStatus.visibility = View.GONE
            pbStatus.visibility = View.VISIBLE
        }
    }
}
