/*
 * PreferenceHelper here is PreferenceKeys, the app's preferences object, renamed.
 */
package appkit.util.core

typealias PreferenceHelper = app.util.version.PreferenceKeys
