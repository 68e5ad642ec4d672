/*
 * Minimum and maximum ages that the age filter sheet receives after loading.
 */
package com.lordavex.who.ui.discover.agefilter

data class AgeFilterInitResponseUiModel(
    val minAge: Int,
    val maxAge: Int
)
