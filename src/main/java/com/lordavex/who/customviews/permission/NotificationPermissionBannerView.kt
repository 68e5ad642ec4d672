/*
 * Banner that a caller shows with initView, passing what to run for the request icon and for the
 * close icon, and hides with hideView.
 */
package com.lordavex.who.customviews.permission

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lordavex.who.databinding.ViewNotificationPermissionBannerBinding

class NotificationPermissionBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewNotificationPermissionBannerBinding.inflate(
        LayoutInflater.from(context), this, true
    )


    init {
        setBackgroundColor(Color.parseColor("#F1F1F1"))
    }

    fun hideView() {
        isVisible = false
    }

    /**
     * Calling this again replaces both click listeners; the request tap leaves the banner visible,
     * while the close tap runs onClose first and then hides the banner.
     */
    fun initView(onPermissionRequest: () -> Unit, onClose: () -> Unit) {
        isVisible = true
        with(binding) {
            imageViewPermissionStatus.setOnClickListener {
                onPermissionRequest()
            }
            imageViewClose.setOnClickListener {
                onClose()
                hideView()
            }
        }
    }
}
