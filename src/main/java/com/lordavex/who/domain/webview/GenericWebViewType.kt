/*
 * Pairs each web view page with a URL key string and a string resource id for its subtitle.
 */
package com.lordavex.who.domain.webview

import com.lordavex.who.R

enum class GenericWebViewType(val urlKey: String, val subtitle: Int) {
    PRIVACY_POLICY("privacy", R.string.privacy_policy_subtitle),
    TERMS_OF_USE("tos", R.string.terms_of_use_subtitle),
    COMMUNITY_GUIDELINE("guide", R.string.settings_community_guidelines);
}
