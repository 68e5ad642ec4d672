/*
 * Inflates a layout holding a ring image and a profile image and clips the profile image to a pill
 * once, in init. setProfileImage may be called again; each call replaces both the ring and the
 * picture.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.google.android.material.shape.ShapeAppearanceModel
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.databinding.ViewSpecialGiftVipProfileImageBinding

/**
 * A round profile picture inside the ring of a VIP tier, as the special gift offer shows the
 * user's picture.
 */
class SpecialGiftVipProfileImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSpecialGiftVipProfileImageBinding =
        ViewSpecialGiftVipProfileImageBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.profileImageView.shapeAppearanceModel =
            ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build()
    }

    /**
     * The ring comes from a drawable resource, while the picture is loaded from the URL through
     * loadPlainPicture.
     */
    fun setProfileImage(@DrawableRes vipRingRes: Int, profilePictureUrl: String?) {
        binding.vipRingImageView.setImageResource(vipRingRes)
        binding.profileImageView.loadPlainPicture(profilePictureUrl)
    }
}
