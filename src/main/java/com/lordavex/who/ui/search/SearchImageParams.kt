/*
 * Carries an optional drawable resource id and square size for the search image.
 */
package com.lordavex.who.ui.search

data class SearchImageParams(val resource: Int?, val imageSize: Int?)
