/*
 * Converts user-profile data into the lists that the story and media screens consume. The media
 * functions make one APIUserMedia per profile image or video URL. The story functions wrap all of
 * a profile's images or videos as Story entries inside a single StoryUser, returned as a
 * one-element list, and convertUsers maps a list of APIUser values.
 */
package com.lordavex.who.customviews.storyview.utils

import com.lordavex.who.api.APICallInfo
import com.lordavex.who.api.APIUserMedia
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.stream.model.APIUser
import com.lordavex.who.stream.model.toStoryUser
import com.lordavex.who.ui.story.data.Story
import com.lordavex.who.ui.story.data.StoryUser

object StoryGenerator {

    fun profileVideoMedia(apiUserProfile: APIUserProfile): ArrayList<APIUserMedia> {
        val list = arrayListOf<APIUserMedia>()
        // Only the video URL and its thumbnail are carried; the first and last arguments are fixed
        // at null and 0.
        list.addAll(ArrayList(apiUserProfile.ppVideos.map {
            APIUserMedia(null, it.url, it.thumbnailUrl, 0)
        }))
        return list
    }

    fun ppImageMedia(apiUserProfile: APIUserProfile): ArrayList<APIUserMedia> {
        val list = arrayListOf<APIUserMedia>()
        list.addAll(ArrayList(apiUserProfile.ppImageUrls.map {
            // Images have no thumbnail, so that argument stays null.
            APIUserMedia(null, it, null, 0)
        }))
        return list
    }

    fun ppImageStories(apiUserProfile: APIUserProfile, callInfo: APICallInfo): ArrayList<StoryUser>{
        val list = arrayListOf<StoryUser>()
        list.add(StoryUser(apiUserProfile, ArrayList(apiUserProfile.ppImageUrls.map {
            // The second argument is false for image entries and true for video entries throughout
            // this object.
            Story(it, false, 0)
        }), null, null, callInfo))
        return list
    }

    fun profileImageStories(apiUserProfile: APIUserProfile): ArrayList<StoryUser>{
        val list = arrayListOf<StoryUser>()
        list.add(StoryUser(apiUserProfile, ArrayList(apiUserProfile.ppImages.map {
            // Unlike ppImageStories, this takes each image's reviewStatus and passes no call info.
            Story(
                it.url,
                false,
                it.reviewStatus
            )
        }), null, null, null))
        return list
    }

    fun profileVideoStories(apiUserProfile: APIUserProfile, callInfo: APICallInfo): ArrayList<StoryUser>{
        val list = arrayListOf<StoryUser>()
        list.add(StoryUser(apiUserProfile, ArrayList(apiUserProfile.ppVideos.map {
            Story(
                it.url,
                true,
                0
            )
        }), null, null, callInfo))
        return list
    }

    fun profileVideoStoryUsers(apiUserProfile: APIUserProfile): ArrayList<StoryUser>{
        val list = arrayListOf<StoryUser>()
        list.add(StoryUser(apiUserProfile, ArrayList(apiUserProfile.profileVideos.map {
            Story(
                it.url,
                true,
                it.reviewStatus
            )
        }), null, null, null))
        return list
    }

    fun convertUsers(list: ArrayList<APIUser?>?, jsonSerializer: JsonSerializer): ArrayList<StoryUser>{
        val storyUsers = arrayListOf<StoryUser>()

        // A null list yields an empty result, and null entries are skipped, so the output can be
        // shorter than the input.
        list?.forEach {
            it?.let { apiUser->
                storyUsers.add(apiUser.toStoryUser(jsonSerializer))
            }
        }

        return storyUsers
    }


}
