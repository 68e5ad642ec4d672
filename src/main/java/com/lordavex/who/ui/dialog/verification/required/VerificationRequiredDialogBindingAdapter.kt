/*
 * Sets an ImageView's drawable from a resource id, or clears the image when the id is null.
 */
package com.lordavex.who.ui.dialog.verification.required

import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat

fun ImageView.bindDrawableResource(resId: Int?) {
    setImageDrawable(
        resId?.let {
            ResourcesCompat.getDrawable(resources, it, null)
        }
    )
}
