/*
 * Runs a story strip in which a null at index 0 is drawn as the add-story tile and a pending video
 * upload sits at index 1 with a null url. setStoryList loads media, and addNewVideoItem inserts
 * the pending item. updateUploadProgress refreshes that item in place. deleteToBeUploadedItem,
 * deleteItemUsingUrl and putItemAtTheBeginningUsingUrl remove or reorder entries, and
 * getVideoIdsToUpload collects the ids that remain.
 */
package com.lordavex.who.ui.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.api.APIUserMedia
import com.lordavex.who.core.recyclerview.BaseListAdapter
import com.lordavex.who.databinding.ListitemProfileStoryAddBinding
import com.lordavex.who.databinding.ListitemProfileStoryBinding
import com.lordavex.who.ui.profile.ProfileMediaItemViewState
import com.lordavex.who.ui.profile.toProfileMediaItemViewState
import com.lordavex.who.ui.profile.viewholder.AddStoryItemViewHolder
import com.lordavex.who.ui.profile.viewholder.StoryViewHolder

class StoriesRecyclerViewAdapter(
    private val onItemClicked: (position: Int) -> Unit, private val onAddNewItemClicked: (id: Int) -> Unit
) : BaseListAdapter<ProfileMediaItemViewState, RecyclerView.ViewHolder>() {
    private var itemView = 0
    private val addItemView = 1

    override fun getItemViewType(position: Int): Int {
        // Only a null at position 0 selects the add tile; getItem(0) is read only then.
        return when (position == 0 && getItem(0) == null) {
            true -> addItemView
            false -> itemView
        }
    }

    fun setStoryList(storyList: List<APIUserMedia?>) {
        // Nulls survive the mapping, so a leading null keeps the add tile.
        submitList(storyList.map { it?.toProfileMediaItemViewState() }.toMutableList())
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            itemView -> {
                val binding = ListitemProfileStoryBinding.inflate(inflater, parent, false)
                StoryViewHolder(binding, onItemClicked)
            }

            else -> {
                val binding = ListitemProfileStoryAddBinding.inflate(inflater, parent, false)
                AddStoryItemViewHolder(binding, onAddNewItemClicked)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only story holders are bound; the add tile needs no item.
        when (holder) {
            is StoryViewHolder -> holder.onBind(getItem(position))
        }
    }

    /**
     * story-addition section
     */

    fun addNewVideoItem(thumbnailUrl: String?, uploadProgress: Double?) {
        val newAPIUserMedia = APIUserMedia(null, null, thumbnailUrl, 0)

        // Progress goes into score; a null progress leaves the constructor's value.
        uploadProgress?.run { newAPIUserMedia.score = this }

        // Nulls are ignored here. Example: [null] becomes [null, temp], and [null, A] becomes
        // [null, temp, A].
        when (currentList.filterIsInstance<ProfileMediaItemViewState>().isEmpty()) {
            true -> addItemToEnd(newAPIUserMedia.toProfileMediaItemViewState())
            false -> addItemToPosition(position = 1, item = newAPIUserMedia.toProfileMediaItemViewState())
        }
    }

    /**
     * Also true when index 1 itself is null, because the safe call then yields null.
     */
    fun isTempItemAdded(): Boolean = when (currentList.size > 1 && getItem(1)?.userMedia?.url == null) {
        true -> true
        false -> false
    }

    fun updateUploadProgress(uploadProgress: Double) {
        when (currentList.size > 1 && getItem(1)?.userMedia?.url == null) {
            true -> {
                // The in-place change is invisible to the list diff, so index 1 is explicitly
                // rebound.
                getItem(1)?.userMedia?.score = uploadProgress
                notifyItemChanged(1)
            }

            false -> return
        }
    }

    fun putItemAtTheBeginningUsingUrl(url: String?, onComplete: (() -> Unit)? = null) {
        // A null url matches the first non-null item with a null url, such as the pending upload.
        val index = currentList.indexOfFirst { it != null && it.userMedia?.url == url }
        // Example: a match at index 4 is removed, then re-inserted at index 1 once removal
        // completes; an index of -1 or 1 does nothing.
        when (index != -1 && index != 1) {
            true -> {
                val item = getItem(index)

                removeItemAtPosition(position = index) {
                    item?.run {
                        addItemToPosition(position = 1, item = this, function = onComplete)
                    }
                }
            }

            false -> return
        }
    }

    fun deleteToBeUploadedItem() {
        // Removes index 1 only while its url is null, so a finished item in that slot is kept.
        when (currentList.size > 1 && getItem(1)?.userMedia?.url == null) {
            true -> removeItemAtPosition(position = 1)
            false -> return
        }
    }

    fun deleteItemUsingUrl(url: String?, onComplete: (() -> Unit)? = null) {
        val index = currentList.indexOfFirst { it != null && it.userMedia?.url == url }
        when (index != -1) {
            true -> removeItemAtPosition(position = index, function = onComplete)
            false -> return
        }
    }

    fun getVideoIdsToUpload(): ArrayList<String> {
        val ids = ArrayList<String>()
        // Null items, media or ids are skipped, and return@forEach acts as continue for empty ids.
        // Example: [null, A(id "v1"), B(id "")] gives ["v1"].
        currentList.forEach { item ->
            item?.userMedia?.mediaId?.run {
                when (this.isNotEmpty()) {
                    true -> ids.add(this)
                    false -> return@forEach
                }
            }
        }

        return ids
    }
}
