/*
 * A centred horizontal row that shows a label and a value and, when tapped, passes the value's
 * current text to copyToClipboard along with toastMessageResId. Hilt generates the base class.
 * Subclasses override toastMessageResId to pick the message resource. setLabel fills both text
 * views, and because the click handler reads the value text at tap time, whatever setLabel last
 * set is what gets copied.
 */
package com.lordavex.who.customviews.clipboard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lordavex.who.utilities.setSelectableBackground
import com.lordavex.who.core.extension.copyToClipboard
import com.lordavex.who.core.extension.dpToPx
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.databinding.ViewCopyClipboardBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class CopyClipboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_CopyClipboardView(context, attrs, defStyleAttr) {

    private val binding = ViewCopyClipboardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Defaults to null. It is read inside the click lambda rather than in init, so a subclass
     * override is already initialised by the time it is used.
     */
    open val toastMessageResId: Int? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // The same 8 dp, converted to pixels once, is used for all four sides.
        val padding = 8.dpToPx(context).toInt()
        setPadding(padding, padding, padding, padding)

        setSelectableBackground()

        setSingleOnClickListener {
            context.copyToClipboard(binding.textViewClipboardValue.text.toString(), toastMessageResId)
        }
    }

    fun setLabel(label: String, text: String?) {
        binding.textViewClipboardLabel.text = label
        binding.textViewClipboardValue.text = text
    }
}
