/*
 * Data binding adapters that show or hide a text view from a nullable string, and pass an input
 * error flag on to a custom login field.
 */
package com.lordavex.who.ui.login.email

import android.content.res.Resources
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.customviews.CustomLoginEditText

// A numeric value is treated as a string resource id; anything else is shown as is.
@BindingAdapter("bindTextOrHide")
fun TextView.bindTextOrHide(resOrString: String?) {
    if (resOrString == null) {
        hide()
    } else {
        // A numeric string with no matching resource, such as "42", throws NotFoundException and
        // is shown as the digits themselves.
        val text = try {
            resOrString.toIntOrNull()?.let { context.getString(it) } ?: resOrString
        } catch (e: Resources.NotFoundException) {
            resOrString
        }
        show()
        this.text = text
    }
}

@BindingAdapter("bindUpdateUI")
fun CustomLoginEditText.bindUpdateUI(invalidInput: Boolean) {
    updateUI(invalidInput)
}
