/*
 * Shows a system chat row by handing the whole view state to the layout's data binding, with no
 * other setup.
 */
package com.lordavex.who.stream.messaging.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.databinding.ItemLivestreamMessageSystemBinding
import com.lordavex.who.stream.messaging.LiveMessageViewState

class SystemMessageViewHolder(
  val binding: ItemLivestreamMessageSystemBinding
) : RecyclerView.ViewHolder(binding.root) {

  fun onBind(item: LiveMessageViewState) {
    binding.data = item
  }
}
