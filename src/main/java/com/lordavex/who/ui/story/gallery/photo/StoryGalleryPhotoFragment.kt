/*
 * Shows one story photo on a gallery page. The story travels in the fragment arguments, and
 * onViewCreated starts collecting the view model's photo events before it passes that story to
 * updateStory. updateStory fills the state and emits LoadImageStory, which calls loadImage to put
 * the state's photo URL into the image view and hide the progress view once the load succeeds or
 * fails. The event flow has no replay, so an event sent before collection starts is lost.
 */
package com.lordavex.who.ui.story.gallery.photo

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.lordavex.who.R
import com.lordavex.who.core.extension.loadPictureWithCallbacks
import com.lordavex.who.databinding.FragmentStoryPhotoDisplayBinding
import com.lordavex.who.ui.story.StoryEvent
import com.lordavex.who.ui.story.data.Story
import com.lordavex.who.ui.story.data.StoryUser
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StoryGalleryPhotoFragment :
    Hilt_StoryGalleryPhotoFragment<StoryGalleryPhotoViewModel, StoryGalleryPhotoState, FragmentStoryPhotoDisplayBinding>() {

    override val layoutResId: Int = R.layout.fragment_story_photo_display
    /**
     * Set by the caller before the view is created; onViewCreated hands it to the view model. Kept
     * in the arguments, so a page the system makes anew still has its story.
     */
    var storyPhoto: Story?
        get() = arguments?.let { BundleCompat.getParcelable(it, "arg_story", Story::class.java) }
        set(value) { arguments = bundleOf("arg_story" to value) }
    var storyUser: StoryUser? = null

    private fun collectStoryEvent() {
        lifecycleScope.launch {
            // Only LoadImageStory does anything here, and every other event is ignored.
            viewModel.storyPhotoEvent.collect {
                when (it) {
                    is StoryEvent.LoadImageStory -> loadImage()
                    else -> Unit
                }
            }
        }
    }

    fun loadImage() {
        // Without a view binding this call does nothing.
        binding?.let { binding ->
            binding.storyDisplayImage.loadPictureWithCallbacks(viewModel.state.value.photoUrl,
                onLoadFailedCallback = {
                    if (isAdded) {
                        // Load callbacks can arrive after the fragment has been removed, so the
                        // view is changed only while the fragment is still added.
                        binding.progressView.visibility = View.GONE
                    }
                },
                onResourceReadyCallback = {
                    if (isAdded) {
                        binding.progressView.visibility = View.GONE
                    }
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectStoryEvent()
        // Gets null when no story was set, and the view model then leaves its state unchanged.
        viewModel.updateStory(storyPhoto)
    }
}
