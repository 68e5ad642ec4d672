/*
 * Combines a profile picture, a popular-user badge, an online-status icon and an optional spinner
 * in one FrameLayout that inflates its layout into itself. Its public methods hand image loading,
 * status binding and styling to views from the binding. XML attributes are read once, at
 * construction, to set the starting background colour, badge visibility, indicator sizes and
 * spinner. The spinner is built lazily by showProgressBar and kept in progressBar.
 * setProgressVisible either hides it or removes it and clears the field, so a later
 * showProgressBar builds a new one.
 */
package com.lordavex.who.customviews.profilepicture

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.android.material.imageview.ShapeableImageView
import com.lordavex.who.R
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadPictureWithFallbackAndSize
import com.lordavex.who.core.extension.loadPictureWithFallbackOptions
import com.lordavex.who.core.extension.loadPictureWithSizeAndPlaceholder
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.core.extension.loadUriWithSize
import com.lordavex.who.core.extension.setViewSize
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ViewCircularProfilePictureBinding
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.domain.onlinestatus.bindStatusIcon
import kotlin.math.ceil

class CircularProfilePicture @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attributeSet, defStyle) {

    /**
     * Attached to this view (attachToRoot true), so the layout's views become its children.
     * Property initializers run in order before the init block below, so binding is ready when
     * applyAttributes uses it.
     */
    private val binding = ViewCircularProfilePictureBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until showProgressBar first runs, and null again after setProgressVisible(true).
     */
    private var progressBar: ProgressBar? = null

    init {
        // Views built in code with no attributes skip all of this, so the layout's own defaults
        // stay in place.
        attributeSet?.let {
            applyAttributes(it)
        }
    }

    private fun applyAttributes(attributeSet: AttributeSet) {
        // Defaults when an attribute is missing: white background, no spinner, badge hidden, both
        // indicator sizes 0.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CircularProfilePicture)
        val backgroundColor = typedArray.getColor(R.styleable.CircularProfilePicture_profile_picture_background_color, Color.WHITE)
        val showProgressBar = typedArray.getBoolean(R.styleable.CircularProfilePicture_profile_picture_show_progress_bar, false)
        val isPopularUser = typedArray.getBoolean(R.styleable.CircularProfilePicture_profile_picture_is_popular_user, false)
        val indicatorSize = typedArray.getDimensionPixelSize(R.styleable.CircularProfilePicture_profile_picture_badge_size, 0)
        val statusIndicatorSize = typedArray.getDimensionPixelSize(R.styleable.CircularProfilePicture_profile_picture_status_indicator_size, 0)
        // Safe to recycle here because every value was already copied into a local.
        typedArray.recycle()

        setImageBackgroundColor(backgroundColor)
        setPopularBadgeVisibility(isPopularUser)
        setBadgeSize(binding.imageViewPopularUserBadge, indicatorSize)
        setBadgeSize(binding.imageViewOnlineStatus, statusIndicatorSize)
        if (showProgressBar)  {
            showProgressBar()
        }
    }

    private fun applyContentPadding(shapeableImageView: ShapeableImageView, indicatorSize: Int) {
        // Padding is 10% of the indicator size, rounded up: 24px gives ceil(2.4) = 3px, and 0
        // gives 0.
        val padding = ceil(indicatorSize.times(0.1)).toInt()
        shapeableImageView.setContentPadding(padding, padding, padding, padding)
    }

    /**
     * Size and padding come from the same value, so the icon shrinks inside the badge in step with
     * it.
     */
    private fun setBadgeSize(shapeableImageView: ShapeableImageView, indicatorSize: Int) {
        shapeableImageView.setViewSize(indicatorSize)
        applyContentPadding(shapeableImageView, indicatorSize)
    }

    /**
     * The same size is passed for width and height, so the request is always square; the other
     * sized loaders below do the same.
     */
    fun loadImage(uri: Uri, size: Int) {
        binding.imageViewProfilePicture.loadUriWithSize(uri, size, size)
    }

    fun loadImageUrl(url: String?) {
        binding.imageViewProfilePicture.loadPlainPicture(url)
    }

    fun loadImageUrlWithSize(url: String?, size: Int) {
        binding.imageViewProfilePicture.loadPictureWithSizeAndPlaceholder(url, size, size)
    }

    fun loadImageWithThumbnail(url: String?, thumbnailUrl: String?, withFallback: Boolean = false) {
        binding.imageViewProfilePicture.loadPictureWithFallbackOptions(url, thumbnailUrl, withFallback)
    }

    fun loadImageWithThumbnailAndSize(url: String?, thumbnailUrl: String?, withFallback: Boolean, size: Int) {
        binding.imageViewProfilePicture.loadPictureWithFallbackAndSize(url, thumbnailUrl, withFallback, size, size)
    }

    // Removes the progress bar when shouldRemove is set, otherwise only hides it
    fun setProgressVisible(shouldRemove: Boolean = false) {
        // Never makes the bar visible; if no bar was ever created, both branches do nothing.
        if (shouldRemove) {
            progressBar?.let { removeView(it) }
            // Clearing the field makes the next showProgressBar add a new bar instead of showing
            // the detached one.
            progressBar = null
        } else {
            progressBar?.hide()
        }
    }

    /**
     * Uses the default online and busy drawables, with no animation.
     */
    fun setOnlineStatus(onlineStatus: APIInboxOnlineStatus?) {
        updateOnlineStatus(
            onlineStatus = onlineStatus,
            onlineStatusDrawable = R.drawable.background_circle_online_status_indicator,
            busyStatusDrawable = R.drawable.background_circle_busy_status_indicator,
            animate = false
        )
    }

    fun updateOnlineStatus(
        onlineStatus: APIInboxOnlineStatus?,
        @DrawableRes onlineStatusDrawable: Int,
        @DrawableRes busyStatusDrawable: Int,
        animate: Boolean
    ) {
        when (onlineStatus) {
            // A null status hides the indicator; any other value is handed to bindStatusIcon with
            // the given drawables.
            null -> binding.imageViewOnlineStatus.hide()
            else -> binding.imageViewOnlineStatus.bindStatusIcon(
                onlineStatus,
                onlineStatusDrawable,
                busyStatusDrawable,
                animate
            )
        }
    }

    fun showProgressBar() {
        // An existing bar is only shown again; a new one is built just when the field is null.
        progressBar?.let { it.show() } ?: let {
            progressBar = ProgressBar(context, null, android.R.attr.progressBarStyle).apply {
                isIndeterminate = true

                // This is FrameLayout's LayoutParams, so the gravity centres the spinner over the
                // picture.
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.CENTER }

                id = View.generateViewId()

                // ProgressBar has no addView, so this calls the FrameLayout's addView with the new
                // bar; being added last, it draws above the picture.
                addView(this)
            }
        }
    }


    fun setImageForeground(drawable: Drawable?) {
        // Passing null clears any foreground set earlier.
        binding.imageViewProfilePicture.foreground = drawable
    }

    fun setImageBackgroundColor(@ColorInt color: Int) {
        binding.imageViewProfilePicture.setBackgroundColor(color)
    }

    fun setPopularBadgeVisibility(isVisible: Boolean) {
        binding.imageViewPopularUserBadge.setVisible(isVisible)
    }

    companion object
}
