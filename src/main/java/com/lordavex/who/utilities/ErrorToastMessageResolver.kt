/*
 * Function object that turns a string resource id into its text through the held context.
 */
package com.lordavex.who.utilities

import android.content.Context

internal class ErrorToastMessageResolver(private val context: Context) : (Int) -> CharSequence {

    override fun invoke(resourceId: Int): CharSequence {
        return context.getString(resourceId)
    }
}
