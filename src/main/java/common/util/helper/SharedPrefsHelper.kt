/*
 * Lets this package use PreferenceKeys under the name SharedPrefsHelper.
 */
package common.util.helper

typealias SharedPrefsHelper = app.util.version.PreferenceKeys
