/*
 * A horizontal row that shows a country flag image next to a phone code text. The layout is
 * inflated into this view, and setCountry fills it.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.lordavex.who.databinding.ViewCountryPhoneCodeBinding

class CountryPhoneCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding = ViewCountryPhoneCodeBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    /**
     * These wrap-content params are set on the view as soon as it is built, so the view carries
     * them before any parent has laid it out.
     */
    init {
        // Set layout parameters dynamically here
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = HORIZONTAL

    }

    /**
     * Sets both the flag drawable and the code text in one call, so the two always change
     * together.
     */
    fun setCountry(@DrawableRes flagResId: Int, phoneCode: String) {
        with(binding) {
            imageCountryFlag.setImageResource(flagResId)
            textCountryPhoneCode.text = phoneCode
        }
    }
}
