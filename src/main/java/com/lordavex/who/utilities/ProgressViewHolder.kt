/*
 * Holds a view binding and uses its root as the item view.
 */
package com.lordavex.who.utilities

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ProgressViewHolder<T : ViewBinding>(val binding: T) :
    RecyclerView.ViewHolder(binding.root)
