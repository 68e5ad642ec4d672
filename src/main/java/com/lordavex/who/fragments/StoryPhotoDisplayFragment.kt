/*
 * Displays one photo from a user's stories. newInstance keeps the StoryUser and picks the story at
 * the given position. Each onStart loads that story's image with Glide and sets the review-status
 * banner, and a request listener hides the progress overlay once the image is ready. updateStory
 * reads the story that newInstance set, which the arguments keep when the system makes the page
 * anew.
 */
package com.lordavex.who.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lordavex.who.R
import com.lordavex.who.ui.story.data.Story
import com.lordavex.who.ui.story.data.StoryUser

class StoryPhotoDisplayFragment : Fragment() {

    var storyUser: StoryUser? = null
    var storyPhoto: Story?
        get() = arguments?.let { BundleCompat.getParcelable(it, "arg_story", Story::class.java) }
        set(value) { arguments = bundleOf("arg_story" to value) }

    companion object {
        fun newInstance(position: Int, storyUser: StoryUser): StoryPhotoDisplayFragment {

            val fragmentHome = StoryPhotoDisplayFragment()
            fragmentHome.storyUser = storyUser
            // position must lie within the user's story list. A null stories list leaves
            // storyPhoto null.
            fragmentHome.storyPhoto = fragmentHome.storyUser?.stories?.get(position)
            return fragmentHome
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_story_photo_display, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the image and the banner are refreshed each time the fragment is
        // started again.
        updateStory()
    }

    private fun updateStory() {
        Glide.with(this)
            .load(storyPhoto?.url)
            .listener(object : RequestListener<Drawable> {

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The load finishes asynchronously, so the fragment may no longer be added by
                    // then. This check skips the view lookup in that case.
                    if (isAdded) {
                        requireView().findViewById<FrameLayout>(R.id.progressView).visibility = View.GONE
                    }
                    // Returning false lets Glide still put the drawable into the image view.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide. The progress overlay stays
                    // visible, since only onResourceReady hides it.
                    return false
                }
            })
            .into(requireView().findViewById<AppCompatImageView>(R.id.storyDisplayImage))

        // Status 0 hides the banner, 1 shows the in-review text, and 2 shows the approved text.
        // Any other value, or a null story, also hides the banner.
        if (storyPhoto != null && storyPhoto?.reviewStatus == 0) {
            requireView().findViewById<LinearLayout>(R.id.linearLayoutReviewStatus).visibility = View.GONE
        } else {
            when (storyPhoto?.reviewStatus) {
                1 -> {
                    requireView().findViewById<TextView>(R.id.textViewReviewStatus).text = getString(R.string.story_in_review)
                    requireView().findViewById<LinearLayout>(R.id.linearLayoutReviewStatus).visibility = View.VISIBLE
                }

                2 -> {
                    requireView().findViewById<TextView>(R.id.textViewReviewStatus).text = getString(R.string.story_approved)
                    requireView().findViewById<LinearLayout>(R.id.linearLayoutReviewStatus).visibility = View.VISIBLE
                }

                else -> {
                    requireView().findViewById<LinearLayout>(R.id.linearLayoutReviewStatus).visibility = View.GONE
                }
            }
        }
    }
}
