package common.net.tools.speed.model

import java.util.Locale

/** Formats speed-test figures. */
object SpeedFormatter {

    /**
     * For example, formartkbSize(1024) gives value 8.0 with unit "Mbps".
     */
    class Speed(val value: Double, val unit: String)

    /** A speed in KB/s as megabits per second. */
    fun formartkbSize(kb: Long) = Speed(kb * 8 / 1024.0, "Mbps")

    /**
     * Locale.US keeps a dot separator, for example 3.14159 gives "3.14".
     */
    fun formatDouble(value: Double): String = String.format(Locale.US, "%.2f", value)
}
