/*
 * Holds one country entry: name, code and numeric calling code.
 */
package com.lordavex.who.ui.login.phone.page.adapter

data class CountryItem(
    val name: String,
    val code: String,
    val callingCode: Int
)
