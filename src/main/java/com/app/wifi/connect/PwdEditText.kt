package com.app.wifi.connect

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The password field of the connect dialog. */
class PwdEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
