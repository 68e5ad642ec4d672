/*
 * Displays one permission as an icon, a name, a description and a status icon, all filled from a
 * PermissionRequestUiModel by setData. Because the host reuses rows, each call sets all four views
 * again from the model.
 */
package com.lordavex.who.customviews.permission

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.databinding.ViewPermissionRequestRowBinding
import com.lordavex.who.ui.permission.model.PermissionRequestUiModel
import com.lordavex.who.ui.permission.model.PermissionType

class PermissionRequestRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPermissionRequestRowBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        // Adds 16dp of padding above and below, converted to whole pixels.
        setPadding(
            0,
            16.dpToPx(context).toInt(),
            0,
            16.dpToPx(context).toInt()
        )
        // PermissionRequestHostView replaces these after construction with its own match-parent,
        // wrap-content params.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Resource ids are resolved with this view's context on every call; onClick receives the row's
     * PermissionType, not the whole model.
     */
    fun setData(permissionUiData: PermissionRequestUiModel, onClick: (permissionType: PermissionType) -> Unit) {
        with(binding) {
            imageViewPermissionIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    permissionUiData.permissionIconRes
                )
            )
            textViewPermissionName.text = context.getText(
                permissionUiData.permissionNameRes
            )
            textViewPermissionDescription.text = context.getText(
                permissionUiData.permissionDescriptionRes
            )
            // Only the status icon depends on isGranted; the other three views come straight from
            // resource ids in the model.
            imageViewPermissionStatus.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    getPermissionStatusIcon(permissionUiData.isGranted)
                )
            )
        }
        // Setting the click listener makes the row clickable, so granted rows turn clickability off
        // after it, and a tap on them requests nothing.
        setSingleOnClickListener {
            onClick(permissionUiData.permissionType)
        }
        isClickable = !permissionUiData.isGranted
    }

    /**
     * Maps granted to the enabled icon and not granted to the disabled icon.
     */
    @DrawableRes
    private fun getPermissionStatusIcon(isPermissionGranted: Boolean): Int =
        if (isPermissionGranted) {
            R.drawable.ic_permission_enabled
        } else {
            R.drawable.ic_permission_disabled
        }
}
