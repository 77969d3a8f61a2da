/*
 * Gives the app's versionName through app.util.version.VersionInfo, unchanged.
 */
package com.common.util

object VersionInfo {
    fun version(): String = app.util.version.VersionInfo.getAppVersionName()
}
