/*
 * Supplies the ViewPager2 pages of the discover host, building one fragment per DiscoverHostTab
 * and keeping the live ones so visibility can be forwarded to them. notifyTabSelection sets a flag
 * that stays set once the host is visible, then calls onVisibleChange on each live fragment that
 * implements DiscoverHostListener. Discover pages created after that receive the flag in their
 * arguments.
 */
package com.lordavex.who.ui.discover

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lordavex.who.ui.discover.leaderboard.DiscoverLeaderboardFragment
import com.lordavex.who.ui.discover.livestream.DiscoverLivestreamFragment
import com.lordavex.who.ui.main.discover.DiscoverListFragment

class DiscoverHostSectionAdapter(
    hostFragment: Fragment,
    private val hostSections: List<DiscoverHostTab>
) : FragmentStateAdapter(hostFragment) {

    /**
     * Becomes true once the host has been reported visible by [notifyTabSelection];
     * it is passed to each newly created [DiscoverListFragment] through its arguments.
     */
    private var shouldNotifyVisibleFragment = false

    /**
     * Grows on every createFragment call; fragments whose lifecycle has been destroyed are
     * pruned so they no longer receive visibility changes.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun createFragment(position: Int): Fragment {
        // The when has no else branch and matches on DiscoverHostTab subtypes, so adding a new tab
        // type needs a branch here.
        val newFragment = when (hostSections[position]) {
            is DiscoverHostTab.Discover -> {
                DiscoverListFragment().apply {
                    val args = Bundle().apply {
                        putBoolean(
                            "should_notify_visible_fragment",
                            shouldNotifyVisibleFragment
                        )
                    }
                    arguments = args
                }
            }
            is DiscoverHostTab.Livestream -> {
                DiscoverLivestreamFragment()
            }
            is DiscoverHostTab.Leaderboard -> {
                DiscoverLeaderboardFragment()
            }
        }.also { newFragment ->
            fragments.removeAll { it.lifecycle.currentState == Lifecycle.State.DESTROYED }
            // Destroyed fragments are pruned before adding, so the list holds only pages that can
            // still receive callbacks.
            fragments.add(newFragment)
        }

        return newFragment
    }

    override fun getItemCount(): Int = hostSections.size

    fun notifyTabSelection(visible: Boolean) {
        // Only true sets the flag and nothing here resets it, so Discover pages created later
        // still get true after the host is hidden.
        if (visible) shouldNotifyVisibleFragment = true
        fragments.removeAll { it.lifecycle.currentState == Lifecycle.State.DESTROYED }

        fragments.forEach { fragment ->
            (fragment as? DiscoverHostListener)?.onVisibleChange(visible)
        }
    }

    /**
     * A null fragment, or one not implementing DiscoverHostListener, is ignored.
     */
    fun onTabSelected(fragment: Fragment?) {
        (fragment as? DiscoverHostListener)?.onTabSelected()
    }
}
