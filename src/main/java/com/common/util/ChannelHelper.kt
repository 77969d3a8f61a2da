package com.common.util

import app.util.version.PreferenceKeys

/**
 * getChannel returns an empty string when no channel was stored.
 */
object ChannelHelper {
    /** The install channel, stored under the key BaseApi sends it from. */
    fun getChannel(): String = PreferenceKeys.getString("cpt_chl")
}
