/*
 * Wraps the user's own gift row binding for a RecyclerView, leaving all filling of views to
 * callers.
 */
package com.lordavex.who.ui.message.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.databinding.ListitemMessageTypeGiftMineBinding

class GiftMessageViewHolder(val binding: ListitemMessageTypeGiftMineBinding) :
    RecyclerView.ViewHolder(binding.root)
