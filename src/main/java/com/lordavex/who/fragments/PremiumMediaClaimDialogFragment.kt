/*
 * Shows a dialog that previews a conversation message's premium media as up to four blurred
 * thumbnails in a grid, together with the gift cost, the gift image and a media count, plus a
 * claim button and a close button. newInstance stores the message, its premium content and an
 * index on the fragment. onViewCreated passes the premium content to updateUi. updateUi fills
 * thumbnailViews with the four image views and then, for each media item, loads its blurred
 * picture, rounds its outer corners, updates visibilities and anchors it in the grid. The claim
 * button hands the message and index to the registered ButtonClickListener and then dismisses the
 * dialog.
 */
package com.lordavex.who.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.lordavex.who.R
import com.lordavex.who.api.APIPremiumContent
import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.extension.loadBlurredPictureWithColorFilter
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.extension.setPremiumMediaText
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.customviews.premiummedia.ConstraintIds
import com.lordavex.who.customviews.premiummedia.MediaThumbnailContainerView
import com.lordavex.who.customviews.premiummedia.ShapeableImageViewCorners
import com.lordavex.who.databinding.FragmentPremiumMediaClaimDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class PremiumMediaClaimDialogFragment :
    Hilt_PremiumMediaClaimDialogFragment<FragmentPremiumMediaClaimDialogBinding>() {

    companion object {
        const val TAG = "PremiumMediaClaimDialogFragment"

        /**
         * Fields are assigned directly on the new instance. premiumContent is set only when the
         * message carries conversation data with premium content. Otherwise the lateinit field
         * stays unset, and reading it in onViewCreated throws
         * UninitializedPropertyAccessException, so callers must pass a message that has it.
         */
        fun newInstance(
            message: APIBaseConversationMessage,
            index: Int
        ): PremiumMediaClaimDialogFragment {
            val fragment = PremiumMediaClaimDialogFragment()
            fragment.conversationData = message
            message.apiConversationData?.let {
                it.apiPremiumContent?.let { premiumContent -> fragment.premiumContent = premiumContent }
            }
            fragment.index = index
            return fragment
        }
    }

    override val layoutResId = R.layout.fragment_premium_media_claim_dialog
    override val canceledOnTouchOutside = false

    private lateinit var premiumContent: APIPremiumContent
    private lateinit var conversationData: APIBaseConversationMessage
    /**
     * This value is passed back unchanged to ButtonClickListener.onButtonClick, and this class
     * reads it nowhere else.
     */
    private var index: Int = 0
    /**
     * initBlurredPreviewLayout fills this list with the four thumbnail views in grid order. A
     * position in this list is the media index used by getThumbnailConstraints, initThumbnails and
     * setThumbnailVisibilities, so the list must be filled before any of them runs.
     */
    private val thumbnailViews: MutableList<ShapeableImageView> = mutableListOf()
    /**
     * Radius 24 marks a rounded corner and 0 a square one, passed to ShapeAppearanceModel as pixel
     * sizes. For example, ONLY_LEFT rounds the top-left and bottom-left corners, which fits the
     * left one of two side-by-side thumbnails.
     */
    private val cornersHashMap = hashMapOf(
        MediaThumbnailContainerView.Companion.CornerRadiusType.ALL_CORNERS to ShapeableImageViewCorners(
            topLeftCorner = 24f,
            topRightCorner = 24f,
            bottomLeftCorner = 24f,
            bottomRightCorner = 24f
        ),
        MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_TOP to ShapeableImageViewCorners(
            topLeftCorner = 24f,
            topRightCorner = 24f,
            bottomRightCorner = 0f,
            bottomLeftCorner = 0f
        ),
        MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_LEFT to ShapeableImageViewCorners(
            topLeftCorner = 24f,
            topRightCorner = 0f,
            bottomRightCorner = 0f,
            bottomLeftCorner = 24f
        ),
        MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_RIGHT to ShapeableImageViewCorners(
            topLeftCorner = 0f,
            topRightCorner = 24f,
            bottomRightCorner = 24f,
            bottomLeftCorner = 0f
        ),
        MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_TOP_LEFT to ShapeableImageViewCorners(
            topLeftCorner = 24f,
            topRightCorner = 0f,
            bottomRightCorner = 0f,
            bottomLeftCorner = 0f
        ),
        MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_TOP_RIGHT to ShapeableImageViewCorners(
            topLeftCorner = 0f,
            topRightCorner = 24f,
            bottomRightCorner = 0f,
            bottomLeftCorner = 0f
        ),
        MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_BOTTOM_RIGHT to ShapeableImageViewCorners(
            topLeftCorner = 0f,
            topRightCorner = 0f,
            bottomRightCorner = 24f,
            bottomLeftCorner = 0f
        ),
        MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_BOTTOM_LEFT to ShapeableImageViewCorners(
            topLeftCorner = 0f,
            topRightCorner = 0f,
            bottomRightCorner = 0f,
            bottomLeftCorner = 24f
        )
    )
    /**
     * Set through setButtonClickListener; while it is null, tapping claim only dismisses the
     * dialog.
     */
    private var buttonClickListener: ButtonClickListener? = null

    /**
     * Copies the current constraints of layoutBlurredPreview, reconnects all four sides of one
     * thumbnail to the anchors from getThumbnailConstraints, and applies the set back. Each side
     * is linked to the same side of its anchor, so tying a view's start to the vertical
     * guideline's start puts that edge on the middle line.
     */
    private fun connectThumbnailConstraints(listSize: Int, thumbnailIndex: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding?.layoutBlurredPreview)
        getThumbnailConstraints(listSize, thumbnailIndex).let { constraints ->
            constraints.first.let { thumbnail ->
                constraints.second.let {
                    // With no anchors for this size and index, it returns before applyTo, so the
                    // view keeps the constraints it already had.
                    if (it == null) return
                    constraintSet.connect(
                        thumbnail,
                        ConstraintSet.START,
                        it.left,
                        ConstraintSet.START
                    )
                    constraintSet.connect(
                        thumbnail,
                        ConstraintSet.TOP,
                        it.top,
                        ConstraintSet.TOP
                    )
                    constraintSet.connect(
                        thumbnail,
                        ConstraintSet.END,
                        it.right,
                        ConstraintSet.END
                    )
                    constraintSet.connect(
                        thumbnail,
                        ConstraintSet.BOTTOM,
                        it.bottom,
                        ConstraintSet.BOTTOM
                    )
                    // clone captured every child's current constraints first, so applying the set
                    // rewrites this thumbnail's four connections and carries the others over as
                    // they were.
                    constraintSet.applyTo(binding?.layoutBlurredPreview)
                }
            }
        }
    }

    /**
     * Returns the thumbnail's view id paired with its left, top, right and bottom anchors, each
     * either the preview container or one of the two middle guidelines. A null binding, or a size
     * or index with no case, gives null anchors. Example: listSize 3, index 0 puts the parent on
     * left, top and right and the horizontal guideline on bottom, so it fills the top half, while
     * indexes 1 and 2 split the bottom half at the vertical guideline.
     */
    private fun getThumbnailConstraints(
        listSize: Int,
        thumbnailIndex: Int,
    ): Pair<Int, ConstraintIds?> {
        // This throws IndexOutOfBoundsException unless thumbnailViews already holds a view at this
        // index.
        val thumbnailId = thumbnailViews[thumbnailIndex].id
        var constraintIds: ConstraintIds? = null
        binding?.let { binding ->
            val parent = binding.layoutBlurredPreview.id
            val horizontalGuideline = binding.guidelineMiddleHorizontal.id
            val verticalGuideline = binding.guidelineMiddleVertical.id
            // Left, top, right and bottom anchors of each thumbnail in a grid split by the middle guidelines
            when (listSize) {
                // A single thumbnail is pinned to the container on all four sides.
                1 -> when (thumbnailIndex) {
                    0 -> constraintIds = ConstraintIds(
                        parent,
                        parent,
                        parent,
                        parent
                    )
                }
                // Two thumbnails split the container into left and right halves at the vertical
                // guideline, each at full height.
                2 -> when (thumbnailIndex) {
                    0 -> constraintIds = ConstraintIds(
                        parent,
                        parent,
                        verticalGuideline,
                        parent
                    )
                    1 -> constraintIds = ConstraintIds(
                        verticalGuideline,
                        parent,
                        parent,
                        parent
                    )
                }
                3 -> when (thumbnailIndex) {
                    0 -> constraintIds = ConstraintIds(
                        parent,
                        parent,
                        parent,
                        horizontalGuideline
                    )
                    1 -> constraintIds = ConstraintIds(
                        parent,
                        horizontalGuideline,
                        verticalGuideline,
                        parent
                    )
                    2 -> constraintIds = ConstraintIds(
                        verticalGuideline,
                        horizontalGuideline,
                        parent,
                        parent
                    )
                    3 -> constraintIds = ConstraintIds(
                        verticalGuideline,
                        horizontalGuideline,
                        parent,
                        parent
                    )
                }
                // Four thumbnails fill the quadrants formed by both guidelines, in the order
                // top-left, top-right, bottom-left, bottom-right. This order matches the corner
                // types chosen in setImageViewCornerRadius.
                4 -> when (thumbnailIndex) {
                    0 -> constraintIds = ConstraintIds(
                        parent,
                        parent,
                        verticalGuideline,
                        horizontalGuideline
                    )
                    1 -> constraintIds = ConstraintIds(
                        verticalGuideline,
                        parent,
                        parent,
                        horizontalGuideline
                    )
                    2 -> constraintIds = ConstraintIds(
                        parent,
                        horizontalGuideline,
                        verticalGuideline,
                        parent
                    )
                    3 -> constraintIds = ConstraintIds(
                        verticalGuideline,
                        horizontalGuideline,
                        parent,
                        parent
                    )
                }
            }
        }
        return Pair(thumbnailId, constraintIds)
    }

    /**
     * Adds the four thumbnail views to thumbnailViews, then maps the media count to a LayoutType.
     * An empty list yields null, so no thumbnail is set up. A null list falls to the else branch,
     * but initThumbnails then finds no list and does nothing. Any count above 3 uses
     * FOUR_THUMBNAIL.
     */
    private fun initBlurredPreviewLayout(content: APIPremiumContent) {
        binding?.let {
            thumbnailViews.addAll(
                listOf(
                    it.imageViewFirstThumbnail,
                    it.imageViewSecondThumbnail,
                    it.imageViewThirdThumbnail,
                    it.imageViewFourthThumbnail
                )
            )
        }
        when (content.mediaList?.size) {
            0 -> null
            1 -> MediaThumbnailContainerView.Companion.LayoutType.ONE_THUMBNAIL
            2 -> MediaThumbnailContainerView.Companion.LayoutType.TWO_THUMBNAIL
            3 -> MediaThumbnailContainerView.Companion.LayoutType.THREE_THUMBNAIL
            else -> MediaThumbnailContainerView.Companion.LayoutType.FOUR_THUMBNAIL
        }?.let {
            initThumbnails(content, it)
        }
    }

    /**
     * Works through the first four media items in order: it loads each one's blurred picture,
     * rounds the corners for its slot, shows the views up to it and anchors it. list.size is
     * passed on rather than mediaList.size, so six items are laid out as the four-thumbnail grid.
     */
    private fun initThumbnails(
        content: APIPremiumContent,
        contentType: MediaThumbnailContainerView.Companion.LayoutType
    ) {
        // At most four thumbnails are shown
        content.mediaList?.take(4)?.let { list ->
            list.forEachIndexed { index, media ->
                thumbnailViews[index].let {
                    it.loadBlurredPictureWithColorFilter(media.path)
                    setImageViewCornerRadius(contentType, index, it)
                    setThumbnailVisibilities(index)
                    connectThumbnailConstraints(list.size, index)
                }
            }
        }
    }

    /**
     * toBuilder keeps the rest of the view's current shape and swaps in rounded corners of the
     * mapped sizes. A type missing from cornersHashMap leaves the shape unchanged.
     */
    private fun setCornerRadiusByType(
        cornerRadiusType: MediaThumbnailContainerView.Companion.CornerRadiusType,
        thumbnailView: ShapeableImageView
    ) {
        cornersHashMap[cornerRadiusType]?.let { corners ->
            thumbnailView.shapeAppearanceModel = thumbnailView.shapeAppearanceModel
                .toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, corners.topLeftCorner)
                .setTopRightCorner(CornerFamily.ROUNDED, corners.topRightCorner)
                .setBottomLeftCorner(CornerFamily.ROUNDED, corners.bottomLeftCorner)
                .setBottomRightCorner(CornerFamily.ROUNDED, corners.bottomRightCorner)
                .build()
        }
    }

    /**
     * Picks the corner type from the layout and the thumbnail's slot so that only corners on the
     * outside of the grid are rounded. For example, with three thumbnails the full-width top one
     * rounds both top corners, and each bottom one rounds one bottom corner. An index with no case
     * leaves the view's shape as it was.
     */
    private fun setImageViewCornerRadius(
        contentType: MediaThumbnailContainerView.Companion.LayoutType,
        thumbnailIndex: Int,
        thumbnailView: ShapeableImageView
    ) {
        when (contentType) {
            MediaThumbnailContainerView.Companion.LayoutType.ONE_THUMBNAIL -> setCornerRadiusByType(
                MediaThumbnailContainerView.Companion.CornerRadiusType.ALL_CORNERS,
                thumbnailView
            )
            MediaThumbnailContainerView.Companion.LayoutType.TWO_THUMBNAIL -> when (thumbnailIndex) {
                0 -> setCornerRadiusByType(
                    MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_LEFT,
                    thumbnailView
                )
                1 -> setCornerRadiusByType(
                    MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_RIGHT,
                    thumbnailView
                )
            }
            MediaThumbnailContainerView.Companion.LayoutType.THREE_THUMBNAIL -> when (thumbnailIndex) {
                0 -> setCornerRadiusByType(
                    MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_TOP,
                    thumbnailView
                )
                1 -> setCornerRadiusByType(
                    MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_BOTTOM_LEFT,
                    thumbnailView
                )
                2 -> setCornerRadiusByType(
                    MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_BOTTOM_RIGHT,
                    thumbnailView
                )
            }
            MediaThumbnailContainerView.Companion.LayoutType.FOUR_THUMBNAIL -> when (thumbnailIndex) {
                0 -> setCornerRadiusByType(
                    MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_TOP_LEFT,
                    thumbnailView
                )
                1 -> setCornerRadiusByType(
                    MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_TOP_RIGHT,
                    thumbnailView
                )
                2 -> setCornerRadiusByType(
                    MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_BOTTOM_LEFT,
                    thumbnailView
                )
                3 -> setCornerRadiusByType(
                    MediaThumbnailContainerView.Companion.CornerRadiusType.ONLY_BOTTOM_RIGHT,
                    thumbnailView
                )
            }
        }
    }

    /**
     * Passes the stored message and index to the listener before dismissing.
     * dismissAllowingStateLoss lets this run even after the host's state has been saved.
     */
    private fun setRetryButtonOnClickListener() {
        binding?.buttonClaim?.setSingleOnClickListener {
            buttonClickListener?.onButtonClick(conversationData, index)
            dismissAllowingStateLoss()
        }
    }

    /**
     * initThumbnails calls this once per item with a rising index, so the last call decides the
     * result. With three items, the final call (index 2) leaves views 0 to 2 visible and hides
     * view 3.
     */
    private fun setThumbnailVisibilities(thumbnailIndex: Int) {
        thumbnailViews.forEachIndexed { index, thumbnail ->
            Timber.d("List item index: $index, Thumbnail index: $thumbnailIndex")
            thumbnail.setVisible(index <= thumbnailIndex)
        }
    }

    /**
     * The media count text receives the whole mediaList, so it can report more items than the four
     * thumbnails drawn.
     */
    private fun updateUi(content: APIPremiumContent) {
        initBlurredPreviewLayout(content)
        binding?.apply {
            textViewCost?.text = content.gift?.cost?.formatNumber()
        }
        content.gift?.image.let { url ->
            binding?.apply {
                imageViewGift?.loadPlainPicture(url)
            }
        }
        binding?.apply {
            textViewMediaCount?.setPremiumMediaText(content.mediaList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the dialog window's background transparent so that only the inflated layout's own
        // background shows.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUi(premiumContent)
        binding?.apply {
            imageViewClose?.setSingleOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        setRetryButtonOnClickListener()
    }

    /**
     * The listener is held only by this instance, so it must be set on the instance that is
     * actually shown.
     */
    fun setButtonClickListener(listener: ButtonClickListener) {
        this.buttonClickListener = listener
    }

    /**
     * Called with the original message and index when the claim button is tapped, just before the
     * dialog closes.
     */
    interface ButtonClickListener {
        fun onButtonClick(message: APIBaseConversationMessage, index: Int)
    }
}
