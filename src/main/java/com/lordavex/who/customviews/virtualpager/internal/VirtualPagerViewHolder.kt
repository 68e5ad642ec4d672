package com.lordavex.who.customviews.virtualpager.internal

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.databinding.ItemVirtualViewPagerBinding

/**
 * ViewHolder that holds either mainView, prevMockView, or nextMockView and their parent
 * RecyclerView.adapter manages changing item positions in the recyclerView to mock entering/leaving screen
 */
internal class VirtualPagerViewHolder(
    private val binding: ItemVirtualViewPagerBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(view: View?) {
        val rootView = binding.frameLayoutVirtualPager
        // Clears the container first, so a recycled holder never shows the view it held before.
        rootView.removeAllViews()
        view?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            rootView.addView(it)
        }
    }
}
