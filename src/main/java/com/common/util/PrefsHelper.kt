/*
 * PrefsHelper is PreferenceKeys under another name; every call reaches app_prefs.
 */
package com.common.util

typealias PrefsHelper = app.util.version.PreferenceKeys
