/*
 * Binds one story tile and shows upload progress. A null media URL means the story is still
 * uploading: the thumbnail loads plainly and the progress frame is shown with a percentage. Any
 * non-null URL hides the frame and cross-fades the thumbnail in. Taps on the picture card report
 * the adapter position.
 */
package com.lordavex.who.ui.profile.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.core.extension.loadPictureWithCrossFade
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.databinding.ListitemProfileStoryBinding
import com.lordavex.who.ui.profile.ProfileMediaItemViewState
import java.util.Locale

class StoryViewHolder(val binding: ListitemProfileStoryBinding,
                      private val onItemClicked: (position: Int) -> Unit) : RecyclerView.ViewHolder(binding.root),
    View.OnClickListener {

    fun onBind(profileMediaItemViewState: ProfileMediaItemViewState?) {

        if (profileMediaItemViewState?.userMedia?.url == null) {
            binding.storyDisplayProfilePicture.loadPlainPicture(profileMediaItemViewState?.userMedia?.thumbnailUrl)
            // A default of 1 percent is set first, so a missing or zero score still shows a value.
            binding.textViewProgress.text = itemView.context.getString(R.string.progress_percent, 1)
            binding.frameLayoutProgressBar.visibility = View.VISIBLE
            profileMediaItemViewState?.userMedia?.score?.let { score->
                if (score != 0.0) {
                    // The score is used as a whole percentage, so 37.8 shows as 37.
                    binding.textViewProgress.text = String.format(Locale.getDefault(), binding.textViewProgress.context.getString(R.string.progress_percent), score.toInt())
                }

            }
        } else {
            // Reaching here means the URL is non-null, so the state and userMedia are non-null
            // too; the thumbnail is loaded, not the URL itself.
            binding.storyDisplayProfilePicture.loadPictureWithCrossFade(profileMediaItemViewState.userMedia.thumbnailUrl)
            binding.frameLayoutProgressBar.visibility = View.GONE
        }

    }

    init {
        binding.profilePictureCardview.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            onItemClicked.invoke(bindingAdapterPosition)
        }
    }

}
