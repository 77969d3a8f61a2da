package com.data.bean

/**
 * A config entry answered for a ChannelConfig request.
 */
class ConfigInfo {
    /**
     * Both fields stay null when the response leaves them out.
     */
    var configKey: String? = null
    var configValue: String? = null
}
