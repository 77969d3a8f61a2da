/*
 * Lets this package reach PreferenceKeys under the name PrefsHelper.
 */
package common.utils.helper

typealias PrefsHelper = app.util.version.PreferenceKeys
