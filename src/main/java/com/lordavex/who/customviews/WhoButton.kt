/*
 * An AppCompatButton that defaults to the theme's buttonStyle and sets its text direction from its
 * XML attributes when created; it is open for subclassing.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.lordavex.who.R
import com.lordavex.who.core.extension.setTextDirectionFromAttributes

open class WhoButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        this.setTextDirectionFromAttributes(attrs)
    }
}
