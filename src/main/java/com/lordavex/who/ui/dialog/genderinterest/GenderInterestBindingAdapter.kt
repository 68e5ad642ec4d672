/*
 * Data-binding adapter for the setGenderIcon attribute. It shows the selected drawable when the
 * flag is true and the unselected one otherwise.
 */
package com.lordavex.who.ui.dialog.genderinterest

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.lordavex.who.R

@BindingAdapter(value = ["setGenderIcon"])
fun ImageView.setGenderIcon(
    isSelected: Boolean,
) {
    setImageResource(
        when {
            isSelected -> R.drawable.ic_gender_selected
            else -> R.drawable.ic_gender_non_select
        }
    )
}
