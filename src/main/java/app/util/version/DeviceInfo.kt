/*
 * Reports the device maker exactly as Build.MANUFACTURER gives it.
 */
package app.util.version

import android.os.Build

object DeviceInfo {
    fun getManufacturer(): String = Build.MANUFACTURER
}
