/*
 * A mutable holder for one nullable token string, which stays null until it is assigned.
 */
package com.app.model

class AccessToken {
    var access_token: String? = null
}
