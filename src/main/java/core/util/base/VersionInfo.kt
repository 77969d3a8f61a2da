/*
 * Returns the app's version name from the shared version helper.
 */
package core.util.base

import app.util.version.VersionInfo as AppVersion

object VersionInfo {
    fun versionName() = AppVersion.getAppVersionName()
}
