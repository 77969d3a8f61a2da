package common.util.tools

import android.os.Build

/** The device model. */
object ModuleVersion {
    /**
     * Build.MODEL as the manufacturer sets it; many devices share one value.
     */
    fun get(): String = Build.MODEL
}
