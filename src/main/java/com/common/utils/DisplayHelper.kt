/*
 * Hands a dp value on to dp2px and returns its result.
 */
package com.common.utils

import app.permission.guide.dp2px

object DisplayHelper {
    fun dp(value: Float) = value.dp2px()
}
