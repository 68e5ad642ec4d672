/*
 * Wraps the addressee-side gift row binding for a RecyclerView, leaving all filling of views to
 * callers.
 */
package com.lordavex.who.ui.message.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.databinding.ListitemMessageTypeGiftAddresseeBinding

class GiftMessageAddresseeViewHolder(val binding: ListitemMessageTypeGiftAddresseeBinding) :
    RecyclerView.ViewHolder(binding.root)
