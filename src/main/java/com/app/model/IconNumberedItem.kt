/*
 * A serializable item with an icon, a label, a number and a completion flag. The icon field is
 * transient, so serialization skips it and it comes back null.
 */
package com.app.model

import android.graphics.drawable.Drawable
import java.io.Serializable

data class IconNumberedItem(@Transient var icon: Drawable?=null,var label: String? = null, var number: Int = 0, var isComplete: Boolean = true) :
    Serializable
