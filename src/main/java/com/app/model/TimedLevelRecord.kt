/*
 * A mutable record with an id, a name, two time strings, four nullable float levels and content.
 * Every constructor argument is optional and defaults to null.
 */
package com.app.model

class TimedLevelRecord(
    var isId: Int? = null,
    var name: String? = null,
    var time: String? = null,
    var timeJ:String?=null,
    var sunLevel: Float? = null,
    var moeyLevel: Float? = null,
    var loveLevel: Float? = null,
    var workLevel: Float? = null,
    var content: String? = null
)
