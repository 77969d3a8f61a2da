/*
 * Binds a list of WifiItem rows into item_wifi_list views using BaseQuickAdapter, showing each
 * network's name, a status icon and an action label on the tv view. Tapping a whole row passes
 * that item, the activity and the ConfirmDialog to ConnectHelper.connect, inside
 * ActivityNavigator.withActivity. Taps on tv go to the child-click listener set through
 * setChildClickListener. A new list given to replaceRows makes convert restyle each bound row from
 * isConnected and state.
 */
package com.quabenia.app.connect

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnevia.jhvnndnd.connrn.wfcolefd.WifiItem
import core.navigation.activity.ActivityNavigator
import core.ui.widget.dialog.confirm.ConfirmDialog
import core.utils.app.VersionInfo

class WifiShareAdapter(val activity: Activity, val connectListener: ConfirmDialog) :
    BaseQuickAdapter<WifiItem, BaseViewHolder>(R.layout.item_wifi_list) {
    /**
     * Registering tv at construction means clicks on it reach whatever child-click listener is set
     * later through setChildClickListener.
     */
    init {
        registerChildClickViews(R.id.tv)
    }

    /** Registers the child views whose clicks go to the child-click listener. */
    fun registerChildClickViews(vararg viewIds: Int) = addChildClickViewIds(*viewIds)

    /** Replaces the rows with the given list. */
    fun replaceRows(list: List<WifiItem>) = setList(list)

    /** Sets the listener for clicks on the registered child views. */
    fun setChildClickListener(listener: OnItemChildClickListener) = setOnItemChildClickListener(listener)

    override fun convert(holder: BaseViewHolder, item: WifiItem) {
        holder.setText(R.id.tvName, item.name)
        // A new click listener is set on every bind, so a recycled row view always connects the
        // item it currently shows.
        holder.itemView.setOnClickListener {
            ActivityNavigator.withActivity(activity) {
                ConnectHelper.connect(activity, item, connectListener)
            }

        }
        if (item.isConnected) {
            holder.setTextColor(R.id.tvName, context.getColor(R.color.color8BCCC1))
            Glide.with(context).load(R.drawable.ic_wifi_connected)
                .into(holder.getView<ImageView>(R.id.ivIcon))
            // A connected row reads 已连接 (connected) only when the version name is exactly "1.0.0".
            // Any other version shows 分享WiFi (share WiFi).
            if (VersionInfo.getVersionName().equals("1.0.0")) {
                holder.setText(R.id.tv, "已连接")
            } else {
                holder.setText(R.id.tv, "分享WiFi")
            }
            holder.setTextColor(R.id.tv, context.getColor(R.color.color8BCCC1))
            holder.setBackgroundResource(R.id.tv, R.drawable.wifi_gb)
        } else {
            holder.setText(R.id.tv, "立即连接")
            holder.setBackgroundResource(R.id.tv, R.drawable.shape_wifi_connect)
            holder.setTextColor(R.id.tv, context.getColor(R.color.white))
            holder.setTextColor(R.id.tvName, context.getColor(R.color.color7FD4DC))
            // The icon comes from state: 1 disconnected, 2 failed, 3 connecting, 4 not supported.
            // Any other value loads no image, so a recycled view keeps the icon from its previous
            // bind.
            when (item.state) {
                1 -> {
                    Glide.with(context).load(R.drawable.ic_wifi_disconnected)
                        .into(holder.getView<ImageView>(R.id.ivIcon))
                }
                2 -> {
                    Glide.with(context).load(R.drawable.ic_wifi_connection_failed)
                        .into(holder.getView<ImageView>(R.id.ivIcon))
                }
                3 -> {
                    Glide.with(context).load(R.drawable.ic_wifi_connecting)
                        .into(holder.getView<ImageView>(R.id.ivIcon))
                }
                4 -> {
                    Glide.with(context).load(R.drawable.ic_wifi_not_support)
                        .into(holder.getView<ImageView>(R.id.ivIcon))
                }

            }
        }

    }


}
