/*
 * Turns a supplied option list into label arrays and index lookups that share one order.
 */
package com.lordavex.who.domain.mediapicker

import android.content.Context

abstract class MediaPickDialogMethods {
    protected abstract fun getDialogOptions(): List<BaseMediaPickDialogOptions>

    /**
     * An index out of range yields null, not an exception.
     */
    fun getOptionAt(index: Int): BaseMediaPickDialogOptions? = getDialogOptions().getOrNull(index)

    fun getLocalizedLabels(context: Context): Array<String> =
        getDialogOptions().map { option -> context.getString(option.text) }.toTypedArray()
}
