/*
 * An AppCompatTextView that defaults to the platform textViewStyle and, while being constructed,
 * takes its text direction from the XML attributes it was inflated with.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lordavex.who.core.extension.setTextDirectionFromAttributes

class WhoTextView @JvmOverloads constructor(context: Context,
                                            attrs: AttributeSet? = null,
                                            defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        this.setTextDirectionFromAttributes(attrs)
    }
}
