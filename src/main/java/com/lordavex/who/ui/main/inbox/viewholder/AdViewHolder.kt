/*
 * Holds the native ad container binding; its root view is the item view given to RecyclerView.
 */
package com.lordavex.who.ui.main.inbox.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.databinding.ListitemInboxNativeAdContainerBinding

class AdViewHolder(
    val binding: ListitemInboxNativeAdContainerBinding,
) : RecyclerView.ViewHolder(binding.root)
