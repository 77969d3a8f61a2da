// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a pull-to-refresh container.
// Dragging down by more than a threshold while its content is at the top calls onRefresh.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class SmartRefreshLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), RefreshLayout {

    private var listener: OnRefreshLoadMoreListener? = null
    private var downY = 0f
    var isRefreshing = false
        private set

    fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener) {
        this.listener = listener
    }

    /** Starts a refresh as a completed pull does. */
    fun autoRefresh() {
        isRefreshing = true
        listener?.onRefresh(this)
    }

    override fun finishRefresh(): RefreshLayout {
        isRefreshing = false
        return this
    }

    private fun contentAtTop() = getChildAt(0)?.canScrollVertically(-1) != true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downY = ev.y
        return ev.actionMasked == MotionEvent.ACTION_MOVE && contentAtTop() && ev.y - downY > touchSlop()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_UP -> if (ev.y - downY > 80 * resources.displayMetrics.density) autoRefresh()
        }
        return true
    }

    private fun touchSlop() = android.view.ViewConfiguration.get(context).scaledTouchSlop
}
