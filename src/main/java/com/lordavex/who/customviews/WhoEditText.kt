/*
 * An AppCompatEditText that defaults to the theme's editTextStyle and, when constructed, sets its
 * text direction from the attributes given in XML.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.lordavex.who.R
import com.lordavex.who.core.extension.setTextDirectionFromAttributes

class WhoEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                            defStyleAttr: Int = R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        this.setTextDirectionFromAttributes(attrs)
    }
}
