/*
 * Lists the profile setup pages and maps each to its navigation fragment id, with none for NONE.
 */
package com.lordavex.who.ui.profileselection

import com.lordavex.who.R

enum class ProfileSelectionPageType(val fragmentId: Int?) {
    NONE(null),
    NAME(R.id.nameSelectionFragment),
    GENDER(R.id.genderSelectionFragment),
    LANGUAGE(R.id.languageSelectionFragment);

}
