/*
 * Runs a photo grid in which a null entry at index 0 is drawn as an add-photo tile and real photos
 * follow it. An upload inserts a temporary item at index 1 with a null url. That item's progress
 * is then refreshed, and it is later replaced, moved or deleted by index or url. Every
 * temporary-item method reads index 1, so the placeholder must stay at index 0.
 */
package com.lordavex.who.ui.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lordavex.who.api.APIUserMedia
import com.lordavex.who.core.recyclerview.BaseListAdapter
import com.lordavex.who.databinding.ListitemProfilePhotoAddBinding
import com.lordavex.who.databinding.ListitemProfilePhotoBinding
import com.lordavex.who.ui.profile.ProfileMediaItemViewState
import com.lordavex.who.ui.profile.toProfileMediaItemViewState
import com.lordavex.who.ui.profile.viewholder.AddPhotoItemViewHolder
import com.lordavex.who.ui.profile.viewholder.PhotosViewHolder

class PhotosRecyclerViewAdapter(
    private val onItemClicked: (position: Int) -> Unit, private val onAddNewItemClicked: (id: Int) -> Unit
) : BaseListAdapter<ProfileMediaItemViewState, RecyclerView.ViewHolder>() {
    private var itemView = 0
    private val addItemView = 1

    override fun getItemCount(): Int = currentList.size

    /**
     * Only a null at position 0 becomes the add tile, and getItem(0) is read only for that
     * position; a null anywhere else gets the photo layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position == 0 && getItem(0) == null) {
            true -> addItemView
            false -> itemView
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            itemView -> {
                val binding = ListitemProfilePhotoBinding.inflate(inflater, parent, false)
                PhotosViewHolder(binding, onItemClicked)
            }

            else -> {
                val binding = ListitemProfilePhotoAddBinding.inflate(inflater, parent, false)
                AddPhotoItemViewHolder(binding, onAddNewItemClicked)
            }
        }
    }

    /**
     * The add tile's holder is never bound; it only gets its click callback when it is created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PhotosViewHolder -> holder.onBind(getItem(position))
        }
    }

    /**
     * Nulls stay null after mapping, so a leading null keeps the add tile.
     */
    fun setData(photoList: ArrayList<APIUserMedia?>) {
        submitList(photoList.map { it?.toProfileMediaItemViewState() }.toMutableList())
    }

    /**
     * photo-addition section
     */

    fun addNewImageItem(thumbnailUrl: String?, uploadProgress: Double?) {
        val newAPIUserMedia = APIUserMedia(null, null, thumbnailUrl, 0)

        // Progress is stored in score; when it is null, score keeps the constructor's value.
        uploadProgress?.run { newAPIUserMedia.score = this }

        // filterIsInstance drops nulls, so a list holding only the placeholder counts as empty.
        // Example: [null] becomes [null, temp], and [null, A, B] becomes [null, temp, A, B].
        when (currentList.filterIsInstance<ProfileMediaItemViewState>().isEmpty()) {
            true -> addItemToEnd(newAPIUserMedia.toProfileMediaItemViewState())
            false -> addItemToPosition(position = 1, item = newAPIUserMedia.toProfileMediaItemViewState())
        }
    }

    /**
     * True when index 1 exists and is null or has a null url, which marks the pending upload.
     */
    fun isTempItemAdded(): Boolean = when (currentList.size > 1 && getItem(1)?.userMedia?.url == null) {
        true -> true
        false -> false
    }

    fun updateUploadProgress(uploadProgress: Double) {
        when (currentList.size > 1 && getItem(1)?.userMedia?.url == null) {
            true -> {
                // Score is changed in place, which the list diff cannot see, so notifyItemChanged
                // forces a rebind.
                getItem(1)?.userMedia?.score = uploadProgress
                notifyItemChanged(1)
            }

            false -> return
        }
    }

    fun putItemAtTheBeginningUsingUrl(url: String?, onComplete: (() -> Unit)? = null) {
        // Nulls are skipped; a null url matches the first item whose url is null.
        val index = currentList.indexOfFirst { it != null && it.userMedia?.url == url }
        // Example: a match at index 3 is removed, then re-added at index 1 inside the removal
        // callback, so the insert follows the removal and onComplete runs last.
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

    fun deleteItemUsingUrl(url: String?, onComplete: (() -> Unit)? = null) {
        val index = currentList.indexOfFirst { it != null && it.userMedia?.url == url }
        when (index != -1) {
            true -> removeItemAtPosition(position = index, function = onComplete)
            false -> return
        }
    }

    fun stopImageUploadProgressAndSetImageId(imageId: String) {
        // Replaces slot 1 with a new item built from imageId, with a null thumbnail slot and no
        // progress.
        updateItemAtPosition(
            position = 1, item = ProfileMediaItemViewState(APIUserMedia(imageId, null, null, 0))
        )
    }

    /**
     * Drops the null placeholder and any null or empty mediaId, keeping list order.
     */
    fun getImageIdsToUpload() = currentList.filterNotNull()
        .filter { !it.userMedia.mediaId.isNullOrEmpty() }.map { it.userMedia.mediaId } as ArrayList<String>
}
