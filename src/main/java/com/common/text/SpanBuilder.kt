package com.common.text

import android.text.SpannableStringBuilder
import android.widget.TextView

/** Collects text pieces for a TextView; create() sets them as its text. */
class SpanBuilder private constructor(private val view: TextView) {

    companion object {
        fun with(view: TextView) = SpanBuilder(view)
    }

    private val text = SpannableStringBuilder()

    /**
     * Returns this so appends can be chained.
     */
    fun append(part: CharSequence) = apply { text.append(part) }

    fun create() {
        // Sets everything appended so far; appending after this does not change the view until
        // create runs again.
        view.text = text
    }
}
