/*
 * Shows the welcome message media, with an optional add-media tile first, and passes clicks to the
 * three callbacks. getItemViewType picks the tile kind, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills only media holders.
 */
package com.lordavex.who.ui.welcomemessage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.core.recyclerview.BaseListAdapter
import com.lordavex.who.databinding.ListitemWelcomeMessageAddMediaBinding
import com.lordavex.who.databinding.ListitemWelcomeMessageMediaBinding
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaItemType

class WelcomeMessageMediaAdapter(
    private val onItemClicked: (Int) -> Unit,
    private val onTryAgainClicked: (Int) -> Unit,
    private val onAddNewItemClicked: () -> Unit
) : BaseListAdapter<WelcomeMediaItemViewState, RecyclerView.ViewHolder>() {

    companion object {
        private const val ADD_ITEM_POSITION = 0
        private const val ADD_ITEM_VIEW_TYPE = 1
        private const val ITEM_VIEW_TYPE = 0
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is used only when position 0 holds an ADD_NEW_MEDIA_ITEM, so a list of an add
        // tile and two media gives types 1, 0, 0.
        return if (position == ADD_ITEM_POSITION && getItem(ADD_ITEM_POSITION)?.itemType == WelcomeMessageMediaItemType.ADD_NEW_MEDIA_ITEM) {
            ADD_ITEM_VIEW_TYPE
        } else
            ITEM_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add tile has nothing to bind, because its click is wired in its constructor.
        if (holder is WelcomeMessageMediaViewHolder) {
            holder.onBind(item = getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than 0 builds the add-media holder.
        return if (viewType == ITEM_VIEW_TYPE)
            WelcomeMessageMediaViewHolder(
                ListitemWelcomeMessageMediaBinding.inflate(inflater, parent, false),
                onItemClicked, onTryAgainClicked
            )
        else
            WelcomeMessageAddMediaViewHolder(
                ListitemWelcomeMessageAddMediaBinding.inflate(inflater, parent, false),
                onAddNewItemClicked
            )
    }

    /**
     * Update upload progress of an item that has no url yet
     *
     * @param mediaId id of the uploading media
     * @param progress new upload progress
     */
    fun updateUploadProgress(mediaId: String, progress: Double) {
        val itemPosition = currentList.indexOfFirst { it.mediaId == mediaId }
        // Items that already have a url are skipped, so progress is shown only on media that has
        // none yet.
        if (getItem(itemPosition)?.url == null) {
            // The item is changed in place rather than through a new list, so notifyItemChanged is
            // needed to rebind its row.
            getItem(itemPosition)?.uploadProgress = progress
            notifyItemChanged(itemPosition)
        }
    }
}
