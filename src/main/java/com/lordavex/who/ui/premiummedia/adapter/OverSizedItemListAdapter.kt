/*
 * Shows picked media that are too large in OverSizedItemViewHolder rows. As a ListAdapter, it
 * diffs each submitted list on a background thread using DIFF_CALLBACK before updating rows.
 */
package com.lordavex.who.ui.premiummedia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.lordavex.who.databinding.ListitemPremiumMediaOversizeBinding
import com.lordavex.who.ui.premiummedia.adapter.viewholder.OverSizedItemViewHolder
import com.lordavex.who.utilities.photopicker.MediaPickResponse
import timber.log.Timber

class OverSizedItemListAdapter :
    ListAdapter<MediaPickResponse, OverSizedItemViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OverSizedItemViewHolder {
        Timber.d("onCreateViewHolder is called!")

        // Passing false leaves attaching the row view to the RecyclerView.
        val binding = ListitemPremiumMediaOversizeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return OverSizedItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OverSizedItemViewHolder, position: Int) {
        Timber.d("onBindViewHolder is called!")

        val item = getItem(position)

        holder.bind(item)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MediaPickResponse>() {
            override fun areItemsTheSame(
                oldItem: MediaPickResponse,
                newItem: MediaPickResponse,
            ): Boolean {
                // Identity is the file path, so two responses with the same path count as one row
                // that moved or changed.
                return oldItem.path == newItem.path
            }

            override fun areContentsTheSame(
                oldItem: MediaPickResponse,
                newItem: MediaPickResponse,
            ): Boolean {
                // A row is rebound only when its path or uri differs. Changes to any other field
                // of MediaPickResponse leave the displayed row as it was.
                return oldItem.path == newItem.path &&
                        oldItem.uri == newItem.uri
            }
        }
    }
}
