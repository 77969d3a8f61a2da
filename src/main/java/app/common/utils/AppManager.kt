package app.common.utils

import android.app.Activity

/**
 * Keeps the live activities, in the order they were created (App registers and removes them).
 */
class AppManager private constructor() {

    companion object {
        private val manager = AppManager()

        fun getInstance(): AppManager = manager
    }

    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        // Kept in creation order; App adds each activity when it is created.
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        // Removing an activity not in the list changes nothing.
        activities.remove(activity)
    }

    /**
     * Matches the exact class only, so a subclass instance does not match; with several, the
     * earliest created wins.
     */
    fun getActivity(cls: Class<*>): Activity? = activities.firstOrNull { it.javaClass == cls }

    fun finishAllActivity() {
        // Iterates a copy so removals from onActivityDestroyed cannot change the list being
        // walked.
        activities.toList().forEach { it.finish() }
    }
}
