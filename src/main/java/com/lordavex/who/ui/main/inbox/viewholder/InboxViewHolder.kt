/*
 * Holds the inbox user row binding and sets the row's text colors once, when the holder is
 * created.
 */
package com.lordavex.who.ui.main.inbox.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.databinding.ListitemInboxUserBinding

class InboxViewHolder(
    val binding: ListitemInboxUserBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Runs once per holder, not on each bind, and reads mortar_alt from the view's resources
     * without a theme.
     */
    init {
        binding.usernameTextview.setTextColor(binding.root.resources.getColor(R.color.mortar_alt))
        binding.messageTextview.setTextColor(binding.root.resources.getColor(R.color.mortar_alt))
        binding.coinTextview.setTextColor(binding.root.resources.getColor(R.color.mortar_alt))
    }
}
