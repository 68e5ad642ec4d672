/*
 * Input for caching a list of story videos under an app name.
 */
package com.lordavex.who.domain.usecase.profile

import com.lordavex.who.api.APIUserVideo

data class PreloadStoriesParam(val videoList: ArrayList<APIUserVideo>?, val appName: String)
