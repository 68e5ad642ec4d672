/*
 * Binds FAQ entries to rows whose explanation text expands or collapses when the row is tapped,
 * with an arrow icon rotated to match. DiffUtil treats entries with equal titles as the same item
 * and redraws them only when the title or explanation changes. The adapter remembers the last
 * expanded holder in lastExpandedView, and a tap on a different row collapses that one first. The
 * rotation direction flips when the is_rtl integer resource equals 1.
 */
package com.lordavex.who.activities.profilerating.ratingmoreinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ItemRatingMoreInfoItemBinding

class RatingMoreInfoAdapter :
    ListAdapter<MoreInfoItemViewState, RatingMoreInfoAdapter.RatingMoreInfoViewHolder>(
        DIFF_CALLBACK
    ) {
    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<MoreInfoItemViewState>() {
                override fun areItemsTheSame(
                    oldItem: MoreInfoItemViewState,
                    newItem: MoreInfoItemViewState
                ): Boolean {
                    // Titles act as item identity, so two entries with the same title are matched
                    // as one item when lists are diffed.
                    return oldItem.hasSameTitle(newItem)
                }

                override fun areContentsTheSame(
                    oldItem: MoreInfoItemViewState,
                    newItem: MoreInfoItemViewState
                ): Boolean {
                    return oldItem.hasSameContent(newItem)
                }
            }
    }

    /**
     * Holder expanded most recently, or null; all holders share it because
     * RatingMoreInfoViewHolder is an inner class.
     */
    private var lastExpandedView: RatingMoreInfoViewHolder? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RatingMoreInfoViewHolder {
        val binding = ItemRatingMoreInfoItemBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return RatingMoreInfoViewHolder(binding)
    }

    fun applyAnimation(
        view: View,
        startAngle: Float,
        angle: Float,
    ) {
        // Rotates around the view's own pivot point; fillAfter keeps the final angle after the 100
        // ms animation ends.
        RotateAnimation(
            startAngle,
            angle,
            view.pivotX,
            view.pivotY,
        ).apply {
            duration = 100L
            repeatCount = 0
            repeatMode = RotateAnimation.REVERSE
            fillAfter = true
            view.animation = this
        }
    }

    fun hideLastExpandedView() {
        lastExpandedView?.let {
            // In RTL the arrow was turned to -90 degrees, so it rotates back from -90 to 0;
            // otherwise it rotates back from 90.
            val isRtl =
                it.binding.tvMoreInfoExplanation.context?.resources?.getInteger(R.integer.is_rtl) == 1
            if (isRtl) {
                applyAnimation(it.binding.icExpandInfo, -90f, 0f)
            } else {
                applyAnimation(it.binding.icExpandInfo, 90f, 0f)
            }
            // Does not clear lastExpandedView; the click handler decides whether to clear it or
            // replace it.
            it.binding.tvMoreInfoExplanation.hide()
        }
    }

    override fun onBindViewHolder(
        holder: RatingMoreInfoViewHolder,
        position: Int,
    ) {
        holder.onBind(getItem(position))
    }

    inner class RatingMoreInfoViewHolder(val binding: ItemRatingMoreInfoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun expandView() {
            val isRtl =
                binding.tvMoreInfoExplanation.context?.resources?.getInteger(R.integer.is_rtl) == 1
            if (isRtl) {
                applyAnimation(binding.icExpandInfo, 0f, -90f)
            } else {
                applyAnimation(binding.icExpandInfo, 0f, 90f)
            }
            binding.tvMoreInfoExplanation.show()
        }

        fun onBind(viewState: MoreInfoItemViewState) {
            binding.tvMoreInfoTitle.text = viewState.title
            binding.tvMoreInfoExplanation.text = viewState.explanation
            // layoutTransition is used without a null check, so the container's layout must define
            // one.
            binding.ratingMoreInfoItemContainer.layoutTransition.setDuration(100)
            binding.ratingMoreInfoItemContainer
                .setOnClickListener {
                    // Three cases. Tapping another row collapses the old one and expands this one.
                    // Tapping this row while its text is visible collapses it and clears the
                    // reference. Tapping this row while its text is hidden falls through and
                    // expands it again.
                    if (this@RatingMoreInfoViewHolder != lastExpandedView) {
                        hideLastExpandedView()
                    } else if (binding.tvMoreInfoExplanation.visibility == View.VISIBLE) {
                        hideLastExpandedView()
                        lastExpandedView = null
                        return@setOnClickListener
                    }
                    lastExpandedView = this@RatingMoreInfoViewHolder
                    expandView()
                }
        }
    }
}
