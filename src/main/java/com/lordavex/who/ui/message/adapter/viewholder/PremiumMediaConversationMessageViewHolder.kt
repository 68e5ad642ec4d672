/*
 * Shows a premium-media message row by making the thumbnail container visible and handing the rest
 * of the binding to a helper that is created once per holder and reused on each bind.
 */
package com.lordavex.who.ui.message.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.customviews.premiummedia.PremiumMediaConversationMessageBinder
import com.lordavex.who.databinding.ListitemMessageTypePremiumMediaBinding

class PremiumMediaConversationMessageViewHolder(val binding: ListitemMessageTypePremiumMediaBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val messageItemBinder = PremiumMediaConversationMessageBinder()

    fun bind(message: APIBaseConversationMessage?) {
        // A null message leaves the row untouched, so a recycled holder keeps the views from its
        // last bind.
        message?.let {
            binding.viewMediaThumbnailContainer.visibility = View.VISIBLE
            messageItemBinder.bind(message, binding)
        }
    }
}
