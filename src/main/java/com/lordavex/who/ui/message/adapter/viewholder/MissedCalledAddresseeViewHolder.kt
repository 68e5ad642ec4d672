/*
 * Wraps the addressee-side missed-call row binding for a RecyclerView; callers fill its views
 * through binding.
 */
package com.lordavex.who.ui.message.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.databinding.ListitemMessageTypeMissedCallAddresseeBinding

class MissedCalledAddresseeViewHolder(val binding: ListitemMessageTypeMissedCallAddresseeBinding) :
    RecyclerView.ViewHolder(binding.root)
