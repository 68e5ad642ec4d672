/*
 * ViewPager2 adapter that builds one StoryDisplayFragment per StoryUser in a mutable list, passing
 * the page position, that user and the fromDiscover flag.
 */
package com.lordavex.who.customviews.storyview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lordavex.who.ui.story.data.StoryUser
import com.lordavex.who.fragments.StoryDisplayFragment

class StoryPagerAdapter(fragmentActivity: FragmentActivity, val storyList: ArrayList<StoryUser>, private val fromDiscover: Boolean = false) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return StoryDisplayFragment.newInstance(position, storyList[position], fromDiscover)
    }

    override fun getItemCount(): Int {
        return storyList.size
    }

    fun findCurrentFragment(fragmentManager: FragmentManager, currentItem: Int): Fragment? {
        // FragmentStateAdapter tags its fragments "f" plus the item id, which by default equals
        // the position, so page 3 is "f3".
        val tag = "f" + currentItem
        return fragmentManager.findFragmentByTag(tag)
    }

    fun appendData(newData: ArrayList<StoryUser>) {
        // Only grows the list; nothing here notifies the adapter, so callers must signal the
        // inserted range themselves.
        this.storyList.addAll(newData)
    }
}
