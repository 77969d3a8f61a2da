package com.wellalor.qodend

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Counts from one number to another over [duration] ms, each value followed by [postfixString].
 * Counting starts when the range is set.
 */
class AnimatedNumberTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    // Pages call both `duration = ...` and `setDuration(...)`; the JVM names keep the two setters apart.
    @set:JvmName("assignDuration")
    var duration = 1000L

    @set:JvmName("assignPostfixString")
    var postfixString = ""

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setPostfixString(postfix: String) {
        postfixString = postfix
    }

    /**
     * Both strings must parse as Int, or toInt throws NumberFormatException, for example on
     * "12.5". Set duration and postfixString first; they are read here.
     */
    fun setRange(from: String, to: String) {
        val animator = ValueAnimator.ofInt(from.toInt(), to.toInt())
        animator.duration = duration
        // For example setRange("0", "100") with postfix "%" counts 0% up to 100% over 1000 ms.
        animator.addUpdateListener { text = "${it.animatedValue}$postfixString" }
        animator.start()
    }

    fun setNumberString(from: String, to: String) = setRange(from, to)
}
