/*
 * Shows a stack of up to three media previews by creating one LayeredMediaViewItem per model; each
 * child sizes and offsets itself through initUi, and this view sets only the stacking elevation.
 */
package com.lordavex.who.customviews.premiummedia

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lordavex.who.ui.premiummedia.model.LayeredMediaUiModel

class LayeredMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {}

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun bindModels(models: List<LayeredMediaUiModel>, mediasPhotosCount: Int, mediasVideoCount: Int) {
        // Checks the full list rather than the truncated one, so five models still count as
        // multiple and show the counts on the front item.
        val isMultipleMedias = models.size > 1
        // Only three layers are built, matching the indices the item can lay out.
        models.take(3).forEachIndexed { index, itemModel ->
            val childView = LayeredMediaViewItem(context)
            childView.initUi(index, itemModel, mediasPhotosCount, mediasVideoCount, isMultipleMedias)
            addView(childView)
            // Earlier items are stacked above later ones
            childView.elevation = when (index) {
                0 -> 3f
                1 -> 2f
                else -> 0f
            }
        }
    }
}
