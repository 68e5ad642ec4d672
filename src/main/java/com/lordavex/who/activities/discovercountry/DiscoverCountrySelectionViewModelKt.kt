/*
 * Exposes the view model's simple class name as a top-level value.
 */
package com.lordavex.who.activities.discovercountry

val viewModelName = DiscoverCountrySelectionViewModel::class.java.simpleName
