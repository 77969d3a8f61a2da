package com.data.bean

/**
 * A feedback entry: what the user wrote, how to reach them, and the app it came from.
 */
class Feedback {
    /**
     * All fields start as null and are set one by one.
     */
    var content: String? = null
    var contact: String? = null
    var appSource: String? = null
}
