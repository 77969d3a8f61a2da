/*
 * Holds the version id, body text, download url and mustUpdate, all as nullable strings, so
 * mustUpdate is text rather than a Boolean.
 */
package com.app.model

class VersionInfo {
    var versionId: String? = null
    var versionBody: String? = null
    var downloadUrl: String? = null
    var mustUpdate: String? = null
}
