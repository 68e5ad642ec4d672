/*
 * One radio option; a null id means no button is made for it.
 */
package com.lordavex.who.customviews.radiogroup

data class RadioOptionData(
    val id: Int?,
    val text: String?,
)
