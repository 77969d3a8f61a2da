/*
 * SharedPrefsHelper in this package is PreferenceKeys under another name; no code.
 */
package app.util.core

typealias SharedPrefsHelper = app.util.version.PreferenceKeys
