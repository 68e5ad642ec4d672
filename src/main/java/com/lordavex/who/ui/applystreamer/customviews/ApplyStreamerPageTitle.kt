/*
 * A header bar view that inflates its own layout and shows an optional title, a chat icon and a
 * logout icon, and passes icon taps to a listener set from outside. When the view comes from XML,
 * init reads the starting title and chat icon visibility from attributes. Tap handlers are
 * attached in onAttachedToWindow and read the listener field only at tap time, so the listener can
 * be set before or after attach. Badge updates on the chat icon wait until that icon has been laid
 * out, and the drawable that updateBadge returns is stored and passed back on the next update.
 */
package com.lordavex.who.ui.applystreamer.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.badge.BadgeDrawable
import com.lordavex.who.R
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.updateBadge
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.databinding.ViewApplyStreamerPageTitleBinding
import com.lordavex.who.ui.applystreamer.ApplyStreamerPageTitleListener

class ApplyStreamerPageTitle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing true attaches the inflated views as children of this ConstraintLayout. The binding
     * is declared before the init block, so it is ready when init calls setTitle.
     */
    private val binding = ViewApplyStreamerPageTitleBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Read on every tap, so while it is null, taps on either icon do nothing.
     */
    private var pageTitleClickListener: ApplyStreamerPageTitleListener? = null
    /**
     * Null until the first update that returns a drawable; after that, the stored drawable is
     * handed back to updateBadge so the same badge is reused.
     */
    private var badgeDrawable: BadgeDrawable? = null

    init {
        // Runs only when the view is inflated from XML. A view built in code keeps whatever its
        // layout file shows.
        attrs?.let { attrs ->
            context.obtainStyledAttributes(
                attrs, R.styleable.ApplyStreamerPageTitle, 0, 0
            ).apply {
                setTitle(getString(R.styleable.ApplyStreamerPageTitle_page_title_text))
                // The default is false, so the chat icon is hidden unless the attribute turns it
                // on.
                setChatIconVisibility(getBoolean(R.styleable.ApplyStreamerPageTitle_page_title_chat_icon_visible, false))
                // The TypedArray is recycled only after both values have been read from it.
                recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.imageViewChat.setSingleOnClickListener {
            pageTitleClickListener?.onChatClick()
        }
        binding.imageViewLogout.setSingleOnClickListener {
            pageTitleClickListener?.onLogoutClick()
        }
    }

    fun setChatIconVisibility(visible: Boolean) {
        binding.frameLayoutChatContainer.setVisible(visible)
    }

    fun setLogoutIconVisibility(visible: Boolean) {
        binding.frameLayoutLogoutContainer.setVisible(visible)
    }

    /**
     * Page title view's click listeners
     */
    fun setOnPageTitleClickListener(listener: ApplyStreamerPageTitleListener?) {
        this.pageTitleClickListener = listener
    }

    /**
     * Null and empty both hide the title view instead of showing blank text. For example,
     * setTitle("") hides it and setTitle("Apply") shows "Apply".
     */
    fun setTitle(title: String?) {
        val tvTitle = binding.textViewPageTitle
        if (title.isNullOrEmpty()) {
            // hide
            tvTitle.hide()
        } else {
            tvTitle.show()
            tvTitle.text = title
        }
    }

    fun updateNotificationBadge(number: Int?) {
        val chatIcon = binding.imageViewChat

        // If the icon has no layout yet, or a layout is pending, the badge is applied on the next
        // layout change instead. Otherwise it is applied at once.
        if (!chatIcon.isLaidOut || chatIcon.isLayoutRequested) {
            // Add the OnLayoutChangeListener to ensure it's updated after layout has changed.
            chatIcon.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Remove the listener to avoid repeated calls.
                    v?.removeOnLayoutChangeListener(this)

                    // A null count is treated as 0, so updateNotificationBadge(null) works the
                    // same as updateNotificationBadge(0).
                    val result = badgeDrawable.updateBadge(
                        count = number ?: 0,
                        anchorView = binding.imageViewChat,
                        parentView = binding.frameLayoutChatContainer
                    )

                    // A null result keeps the drawable already stored instead of clearing it.
                    result?.let {
                        badgeDrawable = result
                    }
                }
            })
        } else {
            // The view is already laid out, so the badge can be updated right away
            val result = badgeDrawable.updateBadge(
                count = number ?: 0,
                anchorView = binding.imageViewChat,
                parentView = binding.frameLayoutChatContainer
            )

            result?.let {
                badgeDrawable = result
            }
        }
    }
}
