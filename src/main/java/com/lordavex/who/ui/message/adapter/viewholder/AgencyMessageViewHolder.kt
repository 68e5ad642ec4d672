/*
 * Fills an agency message row with the official-agency title and text and the message timestamp
 * formatted for the row's context.
 */
package com.lordavex.who.ui.message.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.core.extension.formatTime
import com.lordavex.who.databinding.ListItemAgencyMessageBinding

class AgencyMessageViewHolder(val binding: ListItemAgencyMessageBinding) : RecyclerView.ViewHolder(binding.root) {
    fun updateLayout(apiConversationAgency: APIBaseConversationMessage) {
        // The null-safe chain assigns null when the conversation data or its agency entry is
        // absent, so that field is left empty rather than failing.
        binding.textViewTitle.text = apiConversationAgency.apiConversationData?.apiOfficialAgency?.reportMessageTitle
        binding.textViewDescription.text = apiConversationAgency.apiConversationData?.apiOfficialAgency?.reportMessageText
        binding.textViewTime.text = apiConversationAgency.getTimestampDate().formatTime(binding.root.context)
    }
}
