/*
 * Names an APIBannerItem list type whose element type stays readable at runtime.
 */
package com.lordavex.who.domain.converter.customserializers

import com.lordavex.who.api.APIBannerItem

class BannerList : ArrayList<APIBannerItem>()
