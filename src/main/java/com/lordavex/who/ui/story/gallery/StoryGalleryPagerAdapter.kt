/*
 * Pages through one user's stories, with one fragment per story. createFragment gives each
 * StoryGalleryPhotoFragment the user and the story at its position, or null if the position is out
 * of range. getStory lets the activity find the URL of the story on the current page.
 */
package com.lordavex.who.ui.story.gallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lordavex.who.ui.story.data.Story
import com.lordavex.who.ui.story.data.StoryUser
import com.lordavex.who.ui.story.gallery.photo.StoryGalleryPhotoFragment

class StoryGalleryPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val user: StoryUser,
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        val photoTab = StoryGalleryPhotoFragment()
        photoTab.storyUser = user
        photoTab.storyPhoto = photoTab.storyUser?.stories?.getOrNull(position)

        return photoTab
    }

    override fun getItemCount(): Int {
        return user.stories.size
    }

    fun getStory(position: Int): Story? {
        return user.stories.getOrNull(position)
    }
}
