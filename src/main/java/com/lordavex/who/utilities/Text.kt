/*
 * Text given either as a string resource id or as a literal string.
 */
package com.lordavex.who.utilities

import androidx.annotation.StringRes

sealed class Text {
    data class Res(@StringRes val id: Int) : Text()

    data class Raw(val value: String) : Text()
}
