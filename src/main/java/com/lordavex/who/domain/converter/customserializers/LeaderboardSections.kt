/*
 * Names an APILeaderboardSection list type whose element type stays readable at runtime.
 */
package com.lordavex.who.domain.converter.customserializers

import com.lordavex.who.api.APILeaderboardSection

class LeaderboardSections : ArrayList<APILeaderboardSection>()
