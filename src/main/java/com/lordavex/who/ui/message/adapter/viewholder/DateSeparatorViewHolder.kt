/*
 * Wraps the date-separator row binding for a RecyclerView and adds no binding logic of its own.
 */
package com.lordavex.who.ui.message.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.databinding.ListitemMessageTypeDateBinding

class DateSeparatorViewHolder(val binding: ListitemMessageTypeDateBinding) :
    RecyclerView.ViewHolder(binding.root)
