/*
 * Supplies ViewPager2 with one StoryDisplayUserFragment per StoryUser in storyList. Each fragment
 * gets its page position and two flags through its arguments, and its StoryUser directly.
 * appendData grows the shared list and reports only the inserted range.
 */
package com.lordavex.who.ui.story.display

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lordavex.who.ui.story.data.StoryUser
import com.lordavex.who.ui.story.display.user.StoryDisplayUserFragment

class StoryDisplayPagerAdapter(
    fragmentActivity: FragmentActivity,
    val storyList: MutableList<StoryUser>,
    private val fromDiscover: Boolean = false,
    private val privateCallAllowed: Boolean = true
) :
    FragmentStateAdapter(fragmentActivity)
{

    fun appendData(newData: List<StoryUser>) {
        val start = storyList.size
        storyList.addAll(newData)
        // The range starts at the old size: appending 3 users to 5 notifies positions 5 to 7.
        notifyItemRangeInserted(start, newData.size)
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = StoryDisplayUserFragment()
        val bundle = Bundle()
        bundle.putInt("position", position)
        bundle.putBoolean("fromDiscover", fromDiscover)
        bundle.putBoolean("privateCallAllowed", privateCallAllowed)
        fragment.arguments = bundle
        // The StoryUser is assigned as a property rather than put into the arguments Bundle.
        fragment.storyUser = storyList[position]
        return fragment
    }

    override fun getItemCount(): Int {
        return storyList.size
    }

}
