// Stand-in for SmartRefreshLayout 1.x (not served by any registry): pulling down while the content
// is at its top starts a refresh.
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

    fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener) {
        this.listener = listener
    }

    /**
     * Ends no refresh state, unlike the library, whose finishRefresh closes the header.
     */
    override fun finishRefresh(): RefreshLayout = this

    /** One refresh per pull: a drag down by a fifth of the height with the content unable to scroll up. */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> if (ev.y - downY > height / 5f && getChildAt(0)?.canScrollVertically(-1) == false) {
                downY = Float.MAX_VALUE
                listener?.onRefresh(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
