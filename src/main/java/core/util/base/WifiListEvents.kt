package core.util.base

import app.util.version.PreferenceKeys

/**
 * Reads "cpt_chl" at each call; nothing is cached.
 */
object WifiListEvents {
    /** The install channel, as the backend client sends it. */
    fun source() = PreferenceKeys.getString("cpt_chl")
}
