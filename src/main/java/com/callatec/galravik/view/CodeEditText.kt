package com.callatec.galravik.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

/** The code field of the login code screens: an EditText that reports each change of its text. */
class CodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    fun setOnTextChangeListener(listener: (String) -> Unit) {
        doAfterTextChanged { listener(it?.toString() ?: "") }
    }
}
