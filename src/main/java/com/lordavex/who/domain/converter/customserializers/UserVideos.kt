/*
 * A named ArrayList subclass of APIUserVideo items that @Keep protects from code shrinking.
 */
package com.lordavex.who.domain.converter.customserializers

import androidx.annotation.Keep
import com.lordavex.who.api.APIUserVideo

@Keep
class UserVideos : ArrayList<APIUserVideo>()
