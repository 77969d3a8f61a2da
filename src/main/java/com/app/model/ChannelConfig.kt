/*
 * A mutable holder for three nullable strings: channel name, config key and app source, all null
 * by default.
 */
package com.app.model

class ChannelConfig {
    var channelName: String? = null
    var configKey: String? = null
    var appSource:String?=null
}
