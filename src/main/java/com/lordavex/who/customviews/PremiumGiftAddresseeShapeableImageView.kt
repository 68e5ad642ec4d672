package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * The partner's avatar beside a premium media gift message: round, with a square bottom-start
 * corner where it meets the partner's message bubble.
 */
class PremiumGiftAddresseeShapeableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ShapeableImageView(context, attrs, defStyleAttr) {

    init {
        shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, 0f)
            .setAllCornerSizes(ShapeAppearanceModel.PILL)
            .setBottomLeftCornerSize(0f)
            .build()
    }
}
