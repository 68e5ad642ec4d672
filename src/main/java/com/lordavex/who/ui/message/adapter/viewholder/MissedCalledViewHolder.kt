/*
 * Wraps the user's own missed-call row binding for a RecyclerView, with no logic of its own.
 */
package com.lordavex.who.ui.message.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.databinding.ListitemMessageTypeMissedCallMineBinding

class MissedCalledViewHolder(val binding: ListitemMessageTypeMissedCallMineBinding) :
    RecyclerView.ViewHolder(binding.root)
