/*
 * Holds the support message row binding and exposes it publicly so other code can fill its views.
 */
package com.lordavex.who.ui.message.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.databinding.ListitemMessageTypeSupportBinding

class SupportMessageViewHolder(
    val binding: ListitemMessageTypeSupportBinding
) : RecyclerView.ViewHolder(binding.root)
