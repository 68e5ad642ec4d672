/*
 * Wraps the announcement-row view binding for a RecyclerView and exposes it so callers fill the
 * views.
 */
package com.lordavex.who.ui.message.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.databinding.ListitemMessageTypeAnnouncementBinding

class AnnouncementMessageViewHolder(val binding: ListitemMessageTypeAnnouncementBinding) :
    RecyclerView.ViewHolder(binding.root)
