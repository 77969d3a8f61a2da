/*
 * A serializable data class with a nullable label, an integer that defaults to 0 and a completion
 * flag that defaults to true.
 */
package com.app.model

import java.io.Serializable

data class NumberedItem(var label: String? = null, var number: Int = 0, var isComplete: Boolean = true) :
    Serializable
