/*
 * Drives the check animation of a WifiCheckActivity: each tick works out from the remaining time
 * which check item has just finished, marks it complete and scrolls to it, and the finish opens
 * NetworkResultActivity and closes the check screen.
 */
package com.zennora.ui.home

import android.os.CountDownTimer

import androidx.recyclerview.widget.RecyclerView

import com.gm.wifi.free.R
import core.ext.helper.ActivityNavigator
import navigation.activity.start.internal.ActivityStarter

class ProgressTimer(
    private val activity: WifiCheckActivity,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // 按剩余时间推算当前完成的项，标记完成并滚动到该项
        val currentIndex = (millisUntilFinished / activity.itemDurationMs).toInt()
        if (activity.checkItems.size > currentIndex) {
            val doneIndex = activity.checkItems.size - currentIndex - 1
            if (doneIndex < activity.checkItems.size) {
                activity.checkItems[doneIndex].isComplete = true
                activity.adapter.notifyItemChanged(doneIndex)
                activity.getCachedView<RecyclerView>(R.id.rc_list)
                    .smoothScrollToPosition(doneIndex)
            }
        }
    }

    override fun onFinish() {
        ActivityNavigator.runOnActivity(activity) {
            ActivityStarter.startWithExtras(
                activity, NetworkResultActivity::class.java,
                "from_statu" to 5,
                "ifFromGuidePage" to activity.isFromGuidePage()
            )
            activity.finish()
        }
    }
}
