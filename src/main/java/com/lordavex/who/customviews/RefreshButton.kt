package com.lordavex.who.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.lordavex.who.R

/**
 * The "refresh" button over the discover live list. It is shown only while a refresh is
 * available; the list sets that through [setRefreshAvailable].
 */
class RefreshButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var refreshAvailable = false

    init {
        if (text.isNullOrEmpty()) setText(R.string.refresh)
        gravity = Gravity.CENTER
        isClickable = true
        visibility = GONE
    }

    fun setRefreshAvailable(isAvailable: Boolean) {
        refreshAvailable = isAvailable
        isEnabled = isAvailable
        visibility = if (isAvailable) VISIBLE else GONE
    }

    fun isRefreshAvailable(): Boolean = refreshAvailable
}
