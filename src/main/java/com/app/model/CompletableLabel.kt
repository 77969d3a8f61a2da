/*
 * A data class pairing a nullable label with a completion flag that defaults to true.
 */
package com.app.model

data class CompletableLabel(var label: String? = null, var isComplete: Boolean = true)
