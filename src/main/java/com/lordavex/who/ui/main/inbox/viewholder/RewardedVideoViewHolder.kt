/*
 * Holds the rewarded row binding and colors its title and subtitle with mortar_alt once, when the
 * holder is created rather than on each bind.
 */
package com.lordavex.who.ui.main.inbox.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.databinding.ListitemInboxRewardedBinding

class RewardedVideoViewHolder(
    val binding: ListitemInboxRewardedBinding,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.title.setTextColor(binding.root.resources.getColor(R.color.mortar_alt))
        binding.subtitle.setTextColor(binding.root.resources.getColor(R.color.mortar_alt))
    }
}
