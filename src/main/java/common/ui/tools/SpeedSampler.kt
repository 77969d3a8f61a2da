/*
 * Holds the last speed value in one shared instance; reads return 0 until it is set.
 */
package common.ui.tools

/** Keeps the latest speed-test sample (Mbps). */
class SpeedSampler private constructor() {

    var latest = 0f
        private set

    fun setSpeed(speed: Float) {
        latest = speed
    }

    companion object {
        private val instance = SpeedSampler()

        fun getInstance() = instance
    }
}
