/*
 * Holds the binding for a video or image message row from the other party and exposes it publicly
 * for filling.
 */
package com.lordavex.who.ui.message.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.databinding.ListitemMessageTypeVideoAndImageAddresseeBinding

class VideoImageMessageAddresseeViewHolder(
    val binding: ListitemMessageTypeVideoAndImageAddresseeBinding
) : RecyclerView.ViewHolder(binding.root) {

}
