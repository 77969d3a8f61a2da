/*
 * A mutable holder for a nullable integer protocol type, plus url, app source and channel strings,
 * all null by default.
 */
package com.app.model

class ProtocolConfig {
    var protocolType:Int?=null
    var protocolUrl: String? = null
    var appSource:String?=null
    var channel:String?=null
}
