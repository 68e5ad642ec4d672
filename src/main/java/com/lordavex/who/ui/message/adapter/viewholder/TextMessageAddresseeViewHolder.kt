/*
 * Holds the binding for a text message row from the other party and exposes it for filling.
 */
package com.lordavex.who.ui.message.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.databinding.ListitemMessageTypeTextAddresseeBinding

class TextMessageAddresseeViewHolder(
    val binding: ListitemMessageTypeTextAddresseeBinding
) : RecyclerView.ViewHolder(binding.root)
