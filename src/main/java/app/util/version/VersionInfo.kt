package app.util.version

import com.base.app.App

/**
 * The package's versionName from the manifest.
 */
object VersionInfo {
    /**
     * A null versionName reads as an empty string.
     */
    fun getAppVersionName(): String =
        App.getContext().run { packageManager.getPackageInfo(packageName, 0).versionName ?: "" }
}
