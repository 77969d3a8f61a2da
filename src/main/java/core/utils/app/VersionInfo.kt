/*
 * Returns the app's version name by asking the shared VersionInfo.
 */
package core.utils.app

import app.util.version.VersionInfo as AppVersion

object VersionInfo {
    fun getVersionName() = AppVersion.getAppVersionName()
}
