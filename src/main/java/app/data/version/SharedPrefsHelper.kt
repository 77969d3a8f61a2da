/*
 * Makes SharedPrefsHelper here another name for PreferenceKeys, the app's preferences object.
 */
package app.data.version

typealias SharedPrefsHelper = app.util.version.PreferenceKeys
