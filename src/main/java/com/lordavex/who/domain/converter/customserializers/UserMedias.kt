/*
 * A named ArrayList subclass of APIUserMedia items that @Keep protects from code shrinking.
 */
package com.lordavex.who.domain.converter.customserializers

import androidx.annotation.Keep
import com.lordavex.who.api.APIUserMedia

@Keep
class UserMedias : ArrayList<APIUserMedia>()
