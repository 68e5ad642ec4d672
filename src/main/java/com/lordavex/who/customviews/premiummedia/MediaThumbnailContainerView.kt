/*
 * Shows up to four media thumbnails from an APIPremiumContent in a one-to-four-tile grid, with
 * blurred or plain images and overlay info: a lock, a premium label, gift details and photo/video
 * counts. initUi is the single entry point. It sets two state flags, picks a LayoutType from the
 * media count, clears and reloads the thumbnails, then repositions the overlay and fills the
 * counters. For each thumbnail the image is loaded, its corners are shaped from the layout and the
 * text flag, its visibility is set, and its edges are tied to the container or the middle
 * guidelines through a cloned ConstraintSet. The flags must be set before the thumbnails load,
 * because loading and corner shaping read them.
 */
package com.lordavex.who.customviews.premiummedia

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.lordavex.who.R
import com.lordavex.who.api.APIPremiumContent
import com.lordavex.who.api.APIPremiumMediaType
import com.lordavex.who.core.extension.formatDecimal
import com.lordavex.who.core.extension.hide
import com.lordavex.who.utilities.setInvisible
import com.lordavex.who.core.extension.loadBlurredPictureWithColorFilter
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ViewMediaThumbnailContainerBinding
import com.lordavex.who.utilities.primitives.isNotBlank
import timber.log.Timber

/**
 * Each initUi call rewrites images, corner shapes, thumbnail visibility and overlay constraints,
 * so the same view can be bound again to other content. A media list of size zero leaves all of
 * these as the previous call set them.
 */
class MediaThumbnailContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned by initUi before any thumbnail work and read while loading. When true, images load
     * unblurred and the lock and premium label are made invisible.
     */
    private var shouldHideBlurredUi: Boolean = false
    /**
     * True when no message text is shown. setImageCornersRounded uses it to choose between the two
     * corner tables.
     */
    private var isTextMessageNotVisible: Boolean = false

    /**
     * Holds one entry per CornerRadiusType, and each entry holds four radii that are each
     * NO_RADIUS or CORNER_RADIUS. A constant added without an entry makes the lookup in
     * setCornerRadiusByType return null, which leaves that view's corners unchanged.
     */
    private val cornersHashMap: HashMap<CornerRadiusType, ShapeableImageViewCorners> = hashMapOf(
        CornerRadiusType.NO_CORNERS to ShapeableImageViewCorners(NO_RADIUS, NO_RADIUS, NO_RADIUS, NO_RADIUS),
        CornerRadiusType.ALL_CORNERS to ShapeableImageViewCorners(CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS),
        CornerRadiusType.ONLY_TOP to ShapeableImageViewCorners(CORNER_RADIUS, CORNER_RADIUS, NO_RADIUS, NO_RADIUS),
        CornerRadiusType.ONLY_LEFT to ShapeableImageViewCorners(CORNER_RADIUS, NO_RADIUS, NO_RADIUS, CORNER_RADIUS),
        CornerRadiusType.ONLY_RIGHT to ShapeableImageViewCorners(NO_RADIUS, CORNER_RADIUS, CORNER_RADIUS, NO_RADIUS),
        CornerRadiusType.ONLY_TOP_LEFT to ShapeableImageViewCorners(CORNER_RADIUS, NO_RADIUS, NO_RADIUS, NO_RADIUS),
        CornerRadiusType.ONLY_TOP_RIGHT to ShapeableImageViewCorners(NO_RADIUS, CORNER_RADIUS, NO_RADIUS, NO_RADIUS),
        CornerRadiusType.ONLY_BOTTOM_RIGHT to ShapeableImageViewCorners(NO_RADIUS, NO_RADIUS, CORNER_RADIUS, NO_RADIUS),
        CornerRadiusType.ONLY_BOTTOM_LEFT to ShapeableImageViewCorners(NO_RADIUS, NO_RADIUS, NO_RADIUS, CORNER_RADIUS),
    )

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout and the ConstraintSets below can target them.
     */
    private val binding = ViewMediaThumbnailContainerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * A view's position in this list is the media index: item i of the media list always goes to
     * thumbnailViews[i]. This must stay declared after binding, because property initializers run
     * top to bottom.
     */
    private val thumbnailViews: List<ShapeableImageView> =
        with(binding) {
            listOf(
                imageViewFirstThumbnail,
                imageViewSecondThumbnail,
                imageViewThirdThumbnail,
                imageViewFourthThumbnail,
            )
        }

    /**
     * Ties one thumbnail's four edges to the container or the middle guidelines. It clones the
     * current constraints of all children first, so only this thumbnail's edges change and every
     * other child keeps its own; applyTo then commits the set. Called once per shown thumbnail.
     */
    private fun connectThumbnailConstraints(
        thumbnailSize: Int,
        imageIndex: Int
    ) {
        ConstraintSet().apply {
            clone(this@MediaThumbnailContainerView)
            val (thumbnailResId, constraintIds) = getThumbnailConstraints(
                thumbnailSize = thumbnailSize,
                imageIndex = imageIndex
            )
            // This return leaves connectThumbnailConstraints itself, because apply is inline. For
            // a size/index pair with no mapping, applyTo is skipped and the layout stays as it
            // was.
            with(constraintIds ?: return) {
                // left and right attach the START and END edges, so the tiles mirror in a
                // right-to-left layout.
                connect(thumbnailResId, ConstraintSet.START, left, ConstraintSet.START)
                connect(thumbnailResId, ConstraintSet.TOP, top, ConstraintSet.TOP)
                connect(thumbnailResId, ConstraintSet.END, right, ConstraintSet.END)
                connect(thumbnailResId, ConstraintSet.BOTTOM, bottom, ConstraintSet.BOTTOM)
            }
            applyTo(this@MediaThumbnailContainerView)
        }
    }

    // Pairs the thumbnail's view id with the edges it is attached to for the given layout size and position.
    private fun getThumbnailConstraints(
        thumbnailSize: Int,
        imageIndex: Int
    ): Pair<Int, ConstraintIds?> {
        // Edges tied to parentId attach to this container's own id.
        val parentId = id
        val horizontalGuidelineResId = binding.guidelineMiddleHorizontal.id
        val verticalGuidelineResId = binding.guidelineMiddleVertical.id
        // Throws IndexOutOfBoundsException for an index above 3, since only four views exist.
        val thumbnailResId = thumbnailViews[imageIndex].id

        // thumbnailSize is the number of shown thumbnails. Example: size 4 with index 1 gives top
        // at the parent, bottom at the horizontal guideline, left at the vertical guideline and
        // right at the parent, which is the top-right quadrant.
        val constraints: ConstraintIds? = when (thumbnailSize) {
            // A single thumbnail fills the whole container.
            1 -> when (imageIndex) {
                0 -> ConstraintIds(
                    bottom = parentId,
                    right = parentId,
                    top = parentId,
                    left = parentId,
                )
                else -> null
            }
            // Two thumbnails split left and right at the vertical guideline and run the full
            // height.
            2 -> when (imageIndex) {
                0 -> ConstraintIds(
                    bottom = parentId,
                    right = verticalGuidelineResId,
                    top = parentId,
                    left = parentId,
                )
                1 -> ConstraintIds(
                    bottom = parentId,
                    right = parentId,
                    top = parentId,
                    left = verticalGuidelineResId,
                )
                else -> null
            }
            // With three thumbnails, index 0 spans the full width above the horizontal guideline,
            // and indexes 1 and 2 split the lower half at the vertical guideline. Index 3 gets the
            // same edges as index 2.
            3 -> when (imageIndex) {
                0 -> ConstraintIds(
                    bottom = horizontalGuidelineResId,
                    right = parentId,
                    top = parentId,
                    left = parentId,
                )
                1 -> ConstraintIds(
                    bottom = parentId,
                    right = verticalGuidelineResId,
                    top = horizontalGuidelineResId,
                    left = parentId,
                )
                2 -> ConstraintIds(
                    bottom = parentId,
                    right = parentId,
                    top = horizontalGuidelineResId,
                    left = verticalGuidelineResId,
                )
                3 -> ConstraintIds(
                    bottom = parentId,
                    right = parentId,
                    top = horizontalGuidelineResId,
                    left = verticalGuidelineResId,
                )
                else -> null
            }
            // With four thumbnails there is one per quadrant, in the order top-left, top-right,
            // bottom-left, bottom-right, which matches the index order in the corner tables.
            4 -> when (imageIndex) {
                0 -> ConstraintIds(
                    bottom = horizontalGuidelineResId,
                    right = verticalGuidelineResId,
                    top = parentId,
                    left = parentId,
                )
                1 -> ConstraintIds(
                    bottom = horizontalGuidelineResId,
                    right = parentId,
                    top = parentId,
                    left = verticalGuidelineResId,
                )
                2 -> ConstraintIds(
                    bottom = parentId,
                    right = verticalGuidelineResId,
                    top = horizontalGuidelineResId,
                    left = parentId,
                )
                3 -> ConstraintIds(
                    bottom = parentId,
                    right = parentId,
                    top = horizontalGuidelineResId,
                    left = verticalGuidelineResId,
                )
                else -> null
            }
            else -> null
        }

        return thumbnailResId to constraints
    }

    /**
     * Counts run over the whole media list, not just the four shown tiles. For example, 6 images
     * and 1 video give a photo count of 6 and a video count of 1 while four tiles appear. Media of
     * any other type is counted in neither.
     */
    private fun initThumbnailForegroundInfo(content: APIPremiumContent?) {
        with(binding) {
            // Gift info is set even when the media list is null.
            setGiftInfo(content)

            content?.mediaList?.run {
                val photoCount = count { it.type == APIPremiumMediaType.IMAGE }
                val videoCount = count { it.type == APIPremiumMediaType.VIDEO }

                setMediaTypeCounterInfo(
                    group = groupPhotoCount,
                    view = textViewPhotoCount,
                    count = photoCount,
                    stringRes = R.string.premium_media_photo,
                )

                setMediaTypeCounterInfo(
                    group = groupVideoCount,
                    view = textViewVideoCount,
                    count = videoCount,
                    stringRes = R.string.premium_media_video,
                )
            }
        }
    }

    /**
     * take caps the list at MAX_VISIBLE_THUMBNAIL_COUNT, so the index never passes the four views.
     */
    private fun initThumbnails(
        content: APIPremiumContent?,
        layoutType: LayoutType
    ) {
        content
            ?.mediaList
            ?.take(MAX_VISIBLE_THUMBNAIL_COUNT)
            ?.let { visibleMediaList ->
                visibleMediaList.forEachIndexed { index, premiumContentMedia ->
                    val shapeableImageView = thumbnailViews[index]
                    // An image loads its own path; every other media type loads thumbnailPath.
                    val mediaUrl = if (premiumContentMedia.type == APIPremiumMediaType.IMAGE) {
                         premiumContentMedia.path
                    } else {
                        premiumContentMedia.thumbnailPath
                    }

                    // Images load plain when the item is claimed, has no gift, or the caller
                    // forces it; otherwise they load blurred with a color filter.
                    if (shouldHideBlurredUi) {
                        shapeableImageView.loadPlainPicture(mediaUrl)
                    } else {
                        shapeableImageView.loadBlurredPictureWithColorFilter(mediaUrl)
                    }

                    setImageCornersRounded(
                        layoutType = layoutType,
                        imageIndex = index,
                        thumbnailView = shapeableImageView
                    )

                    // Called for each item with the current index, so after the last item exactly
                    // the first n views are visible. With 3 items, the final call shows views 0 to
                    // 2 and hides view 3.
                    setThumbnailVisibilities(index)
                    // The capped list size picks the grid, so a list of 7 items uses the four-tile
                    // grid.
                    connectThumbnailConstraints(visibleMediaList.size, index)
                }
            }
    }

    /**
     * Clears the drawable of all four views, so no picture from an earlier initUi call stays in a
     * slot before the new URLs load.
     */
    private fun removeThumbnailsFromImageViews() {
        thumbnailViews.forEach {
            // Resource id 0 sets no image.
            it.setImageResource(0)
        }
    }

    /**
     * Rebuilds from the view's current shape model, so other shape settings stay while all four
     * corners are replaced. The radii go straight to the builder, which takes them as pixel sizes.
     */
    private fun setCornerRadiusByType(
        cornerRadiusType: CornerRadiusType,
        imageView: ShapeableImageView
    ) {
        val corners = cornersHashMap[cornerRadiusType] ?: return

        imageView.shapeAppearanceModel = imageView.shapeAppearanceModel
            .toBuilder()
            .setTopLeftCorner(CornerFamily.ROUNDED, corners.topLeftCorner)
            .setTopRightCorner(CornerFamily.ROUNDED, corners.topRightCorner)
            .setBottomLeftCorner(CornerFamily.ROUNDED, corners.bottomLeftCorner)
            .setBottomRightCorner(CornerFamily.ROUNDED, corners.bottomRightCorner)
            .build()
    }

    /**
     * In blurred mode, the counts container is pinned to the top and constrained on both sides,
     * which centers it horizontally at the default bias. The gift container's end is tied to the
     * parent's end.
     */
    private fun setForeGroundInfoConstraintsForBlurredUi() {
        val parentId = id
        val photoAndVideoCountResId = binding.layoutPhotoAndVideoCountContainer.id
        val giftInfoResId = binding.layoutGiftInfoContainer.id

        ConstraintSet().apply {
            clone(this@MediaThumbnailContainerView)

            connect(photoAndVideoCountResId, ConstraintSet.TOP, parentId, ConstraintSet.TOP)
            connect(photoAndVideoCountResId, ConstraintSet.START, parentId, ConstraintSet.START)
            connect(photoAndVideoCountResId, ConstraintSet.END, parentId, ConstraintSet.END)
            // Clearing BOTTOM matters because an earlier call in non-blurred mode may have pinned
            // the same view to the bottom. Kept together with TOP, it would be held at both edges
            // and centered vertically.
            clear(photoAndVideoCountResId, ConstraintSet.BOTTOM)

            connect(giftInfoResId, ConstraintSet.END, parentId, ConstraintSet.END)

            applyTo(this@MediaThumbnailContainerView)
        }
    }

    /**
     * In non-blurred mode, the counts container sits at the bottom, starting after the gift
     * container's end and ending at the parent's end.
     */
    private fun setForeGroundInfoConstraintsForNonBlurredUi() {
        val parentId = id
        val photoAndVideoCountResId = binding.layoutPhotoAndVideoCountContainer.id
        val giftInfoResId = binding.layoutGiftInfoContainer.id

        ConstraintSet().apply {
            clone(this@MediaThumbnailContainerView)

            connect(photoAndVideoCountResId, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM)
            connect(photoAndVideoCountResId, ConstraintSet.END, parentId, ConstraintSet.END)
            connect(photoAndVideoCountResId, ConstraintSet.START, giftInfoResId, ConstraintSet.END)
            // Clears the TOP link left from blurred mode, for the same reason BOTTOM is cleared
            // there.
            clear(photoAndVideoCountResId, ConstraintSet.TOP)

            // Drops the gift container's end link from blurred mode, so the gift container is no
            // longer held against the parent's end.
            clear(giftInfoResId, ConstraintSet.END)

            applyTo(this@MediaThumbnailContainerView)
        }
    }

    /**
     * When the content or its gift is null, the gift container is hidden. Otherwise it shows the
     * gift image and the formatted cost.
     */
    private fun setGiftInfo(content: APIPremiumContent?) {
        with(binding) {
            content
                ?.gift
                ?.run {
                    imageViewGift.loadPlainPicture(image)
                    textViewGiftCost.text = cost.formatDecimal()

                    layoutGiftInfoContainer.show()
                }
                ?: layoutGiftInfoContainer.hide()
        }
    }

    /**
     * With no text message, the grid's outer corners are rounded on all sides. With a text
     * message, the bottom corners stay square.
     */
    private fun setImageCornersRounded(
        layoutType: LayoutType,
        imageIndex: Int,
        thumbnailView: ShapeableImageView
    ) {
        if (isTextMessageNotVisible) {
            setImageViewCornerRadiusForNoTextMessage(
                layoutType = layoutType,
                imageIndex = imageIndex,
                thumbnailView = thumbnailView
            )
        } else {
            setImageViewCornerRadiusForTextMessage(
                layoutType = layoutType,
                imageIndex = imageIndex,
                thumbnailView = thumbnailView
            )
        }
    }

    private fun setImageViewCornerRadiusForNoTextMessage(
        layoutType: LayoutType,
        imageIndex: Int,
        thumbnailView: ShapeableImageView
    ) {
        // Example: three thumbnails with no text give index 0 a rounded top, index 1 a rounded
        // bottom-left and index 2 a rounded bottom-right, so all four outer corners of the grid
        // are rounded.
        when (layoutType) {
            LayoutType.ONE_THUMBNAIL -> {
                setCornerRadiusByType(CornerRadiusType.ALL_CORNERS, thumbnailView)
            }
            LayoutType.TWO_THUMBNAIL -> {
                // An index with no branch keeps the view's previous corner shape.
                when (imageIndex) {
                    0 -> setCornerRadiusByType(CornerRadiusType.ONLY_LEFT, thumbnailView)
                    1 -> setCornerRadiusByType(CornerRadiusType.ONLY_RIGHT, thumbnailView)
                }
            }
            LayoutType.THREE_THUMBNAIL -> {
                when (imageIndex) {
                    0 -> setCornerRadiusByType(CornerRadiusType.ONLY_TOP, thumbnailView)
                    1 -> setCornerRadiusByType(CornerRadiusType.ONLY_BOTTOM_LEFT, thumbnailView)
                    2 -> setCornerRadiusByType(CornerRadiusType.ONLY_BOTTOM_RIGHT, thumbnailView)
                }
            }
            LayoutType.FOUR_THUMBNAIL -> {
                when (imageIndex) {
                    0 -> setCornerRadiusByType(CornerRadiusType.ONLY_TOP_LEFT, thumbnailView)
                    1 -> setCornerRadiusByType(CornerRadiusType.ONLY_TOP_RIGHT, thumbnailView)
                    2 -> setCornerRadiusByType(CornerRadiusType.ONLY_BOTTOM_LEFT, thumbnailView)
                    3 -> setCornerRadiusByType(CornerRadiusType.ONLY_BOTTOM_RIGHT, thumbnailView)
                }
            }
        }
    }

    private fun setImageViewCornerRadiusForTextMessage(
        layoutType: LayoutType,
        imageIndex: Int,
        thumbnailView: ShapeableImageView
    ) {
        // Follows the same layout as the no-text table, but bottom corners are never rounded. For
        // example, one thumbnail gets ONLY_TOP instead of ALL_CORNERS.
        when (layoutType) {
            LayoutType.ONE_THUMBNAIL -> {
                setCornerRadiusByType(CornerRadiusType.ONLY_TOP, thumbnailView)
            }
            LayoutType.TWO_THUMBNAIL -> {
                when (imageIndex) {
                    0 -> setCornerRadiusByType(CornerRadiusType.ONLY_TOP_LEFT, thumbnailView)
                    1 -> setCornerRadiusByType(CornerRadiusType.ONLY_TOP_RIGHT, thumbnailView)
                }
            }
            LayoutType.THREE_THUMBNAIL -> {
                when (imageIndex) {
                    0 -> setCornerRadiusByType(CornerRadiusType.ONLY_TOP, thumbnailView)
                    1 -> setCornerRadiusByType(CornerRadiusType.NO_CORNERS, thumbnailView)
                    2 -> setCornerRadiusByType(CornerRadiusType.NO_CORNERS, thumbnailView)
                }
            }
            LayoutType.FOUR_THUMBNAIL -> {
                when (imageIndex) {
                    0 -> setCornerRadiusByType(CornerRadiusType.ONLY_TOP_LEFT, thumbnailView)
                    1 -> setCornerRadiusByType(CornerRadiusType.ONLY_TOP_RIGHT, thumbnailView)
                    2 -> setCornerRadiusByType(CornerRadiusType.NO_CORNERS, thumbnailView)
                    3 -> setCornerRadiusByType(CornerRadiusType.NO_CORNERS, thumbnailView)
                }
            }
        }
    }

    private fun setMediaTypeCounterInfo(
        group: Group,
        view: TextView,
        count: Int,
        stringRes: Int,
    ) {
        // The group's visibility follows the count, but the text is set only for a non-zero count,
        // so a hidden counter keeps its earlier text. Example: a count of 2 formats the resource
        // string with 2.
        group.setVisible(count != 0)

        if (count != 0) {
            view.text = context
                .getString(stringRes)
                .format(count)
        }
    }

    /**
     * Calls setVisible(true) on every view with an index up to imageIndex and setVisible(false) on
     * the rest.
     */
    private fun setThumbnailVisibilities(imageIndex: Int) {
        thumbnailViews.forEachIndexed { index: Int, shapeableImageView: ShapeableImageView ->
            shapeableImageView.setVisible(index <= imageIndex)
        }
    }

    /**
     * Order matters: both flags are assigned before initThumbnails, because image loading and
     * corner choice read them.
     */
    fun initUi(
        content: APIPremiumContent?,
        forceHideBlurredUi: Boolean
    ) {
        Timber.d("initUI: ${content?.id}")
        // Example: an unclaimed item with a gift and no forcing gives false, so the UI is blurred.
        // A null content gives true, because its gift reads as null.
        shouldHideBlurredUi = (content?.isClaimed == true) || content?.gift == null || forceHideBlurredUi

        // A null messageText counts as no message. A blank or whitespace-only text also counts as
        // no message, which selects the corner set with rounded bottom corners.
        isTextMessageNotVisible = content?.messageText?.let { !it.isNotBlank() } ?: true

        // A media list of size 0 gives null, and the block below is skipped. A size above 3, a
        // null list and a null content all fall to FOUR_THUMBNAIL; with a null list, the thumbnail
        // loop then loads nothing.
        val layoutType: LayoutType? =
            when (content?.mediaList?.size) {
                 0 -> null
                 1 -> LayoutType.ONE_THUMBNAIL
                 2 -> LayoutType.TWO_THUMBNAIL
                 3 -> LayoutType.THREE_THUMBNAIL
                 else -> LayoutType.FOUR_THUMBNAIL
            }

        layoutType?.let { type ->
            removeThumbnailsFromImageViews()
            initThumbnails(
                content = content,
                layoutType = type
            )

            with(binding) {
                // When images are plain, the lock and premium label are made invisible rather than
                // removed.
                if (shouldHideBlurredUi) {
                    imageViewLock.setInvisible()
                    textViewPremium.setInvisible()
                    setForeGroundInfoConstraintsForNonBlurredUi()
                } else {
                    imageViewLock.show()
                    textViewPremium.show()
                    setForeGroundInfoConstraintsForBlurredUi()
                }
            }

            // Runs last, after the overlay constraints are in place.
            initThumbnailForegroundInfo(content)
        }
    }

    companion object {
        /**
         * Radii for the corner table, applied as pixel sizes on the shape builder.
         */
        const val NO_RADIUS = 0f
        const val CORNER_RADIUS = 24f
        /**
         * Must not exceed thumbnailViews.size, which is 4. A larger value would let initThumbnails
         * index past the list.
         */
        const val MAX_VISIBLE_THUMBNAIL_COUNT = 4

        /**
         * Each constant names which corners are rounded, and cornersHashMap turns it into four
         * radii.
         */
        enum class CornerRadiusType {
            NO_CORNERS,
            ALL_CORNERS,
            ONLY_TOP,
            ONLY_LEFT,
            ONLY_RIGHT,
            ONLY_TOP_LEFT,
            ONLY_TOP_RIGHT,
            ONLY_BOTTOM_LEFT,
            ONLY_BOTTOM_RIGHT,
        }

        /**
         * initUi chooses this from the media count. It selects the branches in the corner tables,
         * while getThumbnailConstraints uses the count directly.
         */
        enum class LayoutType {
            ONE_THUMBNAIL,
            TWO_THUMBNAIL,
            THREE_THUMBNAIL,
            FOUR_THUMBNAIL,
        }
    }
}
