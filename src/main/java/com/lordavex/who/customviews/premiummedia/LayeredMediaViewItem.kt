/*
 * Draws one layer of the stacked preview: an image inside a rounded card whose size and margins
 * depend on its position in the stack. The first layer also shows the video icon and the photo and
 * video counts. initUi is the only entry point and must be called after construction. Its
 * layout-params lookup returns null for an index above 2, and in that case initUi exits before
 * anything is configured.
 */
package com.lordavex.who.customviews.premiummedia

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lordavex.who.R
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadUriWithSize
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ItemLayeredMediaViewBinding
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.ui.premiummedia.model.LayeredMediaUiModel
import com.lordavex.who.ui.premiummedia.model.LayeredMediaViewType

class LayeredMediaViewItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout and attaches it to this view, so the binding's children live directly
     * inside this ConstraintLayout.
     */
    private val binding = ItemLayeredMediaViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The sizes and margins are in dp. The item sizes are also passed unconverted as the image
     * load request size.
     */
    companion object {
        const val FIRST_ITEM_WIDTH = 81
        const val FIRST_ITEM_HEIGHT = 130
        const val SECOND_ITEM_WIDTH = 77
        const val SECOND_ITEM_HEIGHT = 124
        const val THIRD_ITEM_WIDTH = 75
        const val THIRD_ITEM_HEIGHT = 120
        private const val MEDIA_PREVIEW_OVERRIDE_SIZE = 120
        private const val PREVIEW_CORNER_RADIUS = 4
        const val SECOND_ITEM_START_MARGIN = 13
        const val SECOND_ITEM_VERTICAL_MARGIN = 3
        const val THIRD_ITEM_START_MARGIN = 24
        const val THIRD_ITEM_VERTICAL_MARGIN = 5
    }

    init {
        // This is a placeholder only; initUi replaces it with ConstraintLayout params that carry
        // the stack margins.
        layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        setBackgroundColor(Color.TRANSPARENT)
    }

    private fun calculateDp(dp: Int): Int {
        // The result is truncated, not rounded. For example, 13 dp at a density of 2.75 gives
        // 35.75, which becomes 35 px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Later layers get a larger start margin and equal top and bottom insets, so the smaller cards
     * sit behind and to the right of the front one. For example, index 2 at density 2 gets 48 px
     * start and 10 px vertical margins. The return inside apply exits the whole function with
     * null.
     */
    private fun getViewLayoutParams(index: Int): ViewGroup.LayoutParams? {
        return ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            when (index) {
                0 -> Unit
                1 -> setMargins(calculateDp(SECOND_ITEM_START_MARGIN), calculateDp(SECOND_ITEM_VERTICAL_MARGIN), 0, calculateDp(SECOND_ITEM_VERTICAL_MARGIN))
                2 -> setMargins(calculateDp(THIRD_ITEM_START_MARGIN), calculateDp(THIRD_ITEM_VERTICAL_MARGIN), 0, calculateDp(THIRD_ITEM_VERTICAL_MARGIN))
                else -> return null
            }
        }
    }

    private fun initFirstItemUi(model: LayeredMediaUiModel, mediasPhotosCount: Int, mediasVideoCount: Int, isMultipleMedias: Boolean) {
        binding.imageViewVideoPlayer.setVisible(model.mediaType == MediaType.VIDEO_FILE_TYPE)
        // The count badge appears only when the stack holds more than one model.
        if (isMultipleMedias) {
            binding.layoutNumberOfMedias.show()
            setNumberOfVideosAndPhotos(mediasPhotosCount, mediasVideoCount)
        }
    }

    private fun setNumberOfMediaOrHideTheView(count: Int, view: AppCompatTextView, text: String) {
        // A zero or negative count hides the label, and nothing in this view makes it visible
        // again.
        if (count > 0) {
            view.text = text
        } else {
            view.hide()
        }
    }

    private fun setNumberOfVideosAndPhotos(mediasPhotosCount: Int, mediasVideoCount: Int) {
        setNumberOfMediaOrHideTheView(
            count = mediasPhotosCount,
            view = binding.textViewNumberOfPhotos,
            text = String.format(context.getString(R.string.premium_media_photo), mediasPhotosCount)
        )

        setNumberOfMediaOrHideTheView(
            count = mediasVideoCount,
            view = binding.textViewNumberOfVideos,
            text = String.format(context.getString(R.string.premium_media_video), mediasVideoCount)
        )
    }

    /**
     * The image is sized from the enum entry's dp values, converted to pixels.
     */
    private fun setWidthAndHeight(type: LayeredMediaViewType) {
        binding.imageViewPreviewImage.apply {
            layoutParams = layoutParams.apply {
                height = calculateDp(type.height)
                width = calculateDp(type.width)
            }
        }
    }

    fun initUi(index: Int, item: LayeredMediaUiModel, mediasPhotosCount: Int, mediasVideoCount: Int, isMultipleMedias: Boolean) {
        // Returning on null stops setup for any index outside 0..2, before any other view is
        // touched.
        layoutParams = getViewLayoutParams(index) ?: return
        if (index == 0) {
            initFirstItemUi(item, mediasPhotosCount, mediasVideoCount, isMultipleMedias)
        }
        setWidthAndHeight(
            type = LayeredMediaViewType.entries[index]
        )

        // These raw values only set the requested load size. The else branch cannot be reached
        // because of the earlier return.
        val (width, height) = when (index) {
            0 -> FIRST_ITEM_WIDTH to FIRST_ITEM_HEIGHT
            1 -> SECOND_ITEM_WIDTH to SECOND_ITEM_HEIGHT
            2 -> THIRD_ITEM_WIDTH to THIRD_ITEM_HEIGHT
            else -> MEDIA_PREVIEW_OVERRIDE_SIZE to MEDIA_PREVIEW_OVERRIDE_SIZE
        }

        binding.imageViewPreviewImage.loadUriWithSize(
            uri = item.previewUri,
            width = width,
            height = height
        )

        // The 4 dp radius is converted to pixels, for example 12f at density 3.
        binding.cardViewPreviewContainer.radius = calculateDp(PREVIEW_CORNER_RADIUS).toFloat()
    }
}
