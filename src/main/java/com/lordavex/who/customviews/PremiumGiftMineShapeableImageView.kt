package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * The own avatar beside a premium media gift message: round, with a square bottom-end corner
 * where it meets the own message bubble.
 */
class PremiumGiftMineShapeableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ShapeableImageView(context, attrs, defStyleAttr) {

    init {
        shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, 0f)
            .setAllCornerSizes(ShapeAppearanceModel.PILL)
            .setBottomRightCornerSize(0f)
            .build()
    }
}
