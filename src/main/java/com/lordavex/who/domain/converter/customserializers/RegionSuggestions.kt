/*
 * Names an APIRegionSuggestion list type whose element type stays readable at runtime.
 */
package com.lordavex.who.domain.converter.customserializers

import com.lordavex.who.api.APIRegionSuggestion

class RegionSuggestions : ArrayList<APIRegionSuggestion>()
