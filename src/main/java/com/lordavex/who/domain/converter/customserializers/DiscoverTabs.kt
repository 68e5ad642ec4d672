/*
 * Names an APIDiscoverTab list type whose element type stays readable at runtime.
 */
package com.lordavex.who.domain.converter.customserializers

import com.lordavex.who.api.APIDiscoverTab

class DiscoverTabs : ArrayList<APIDiscoverTab>()
