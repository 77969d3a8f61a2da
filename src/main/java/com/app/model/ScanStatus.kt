/*
 * A data class with a nullable label and two flags, complete and scan, both of which default to
 * true.
 */
package com.app.model

data class ScanStatus(var label: String? = null, var isComplete: Boolean = true, var isScan: Boolean = true)
