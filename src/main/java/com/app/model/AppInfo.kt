/*
 * A data class for an app entry, with a label, a package name and an icon; its selection flag
 * starts true.
 */
package com.app.model

import android.graphics.drawable.Drawable

data class AppInfo(var label: String? = null, var package_name: String? = null, var icon: Drawable? = null,var isSelect: Boolean=true)
