/*
 * ViewPager2 adapter paging through one StoryUser's stories: each page is a
 * StoryPhotoDisplayFragment given its position and the whole StoryUser, and getStory returns the
 * matching Story.
 */
package com.lordavex.who.customviews.storyview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lordavex.who.ui.story.data.Story
import com.lordavex.who.ui.story.data.StoryUser
import com.lordavex.who.fragments.StoryPhotoDisplayFragment

class StoryPhotoPagerAdapter(fragmentActivity: FragmentActivity, private val storyUser: StoryUser) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return StoryPhotoDisplayFragment.newInstance(position, storyUser)
    }

    override fun getItemCount(): Int {
        return storyUser.stories.size
    }

    /**
     * Indexes the list directly, so a position outside 0 until getItemCount() throws.
     */
    fun getStory(position: Int): Story {
        return storyUser.stories[position]
    }
}
