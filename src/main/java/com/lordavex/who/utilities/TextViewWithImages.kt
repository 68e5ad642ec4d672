package com.lordavex.who.utilities

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A TextView whose text may carry [img src=drawable_name/] tags; each tag is drawn as that drawable,
 * sized to the line height. Text without tags is shown as it is.
 */
class TextViewWithImages @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        val withImages = text?.let { addImages(it) }
        super.setText(withImages ?: text, if (withImages != null) BufferType.SPANNABLE else type)
    }

    /**
     * Returns null when the text has no image tag; a tag naming no drawable stays as text.
     */
    private fun addImages(text: CharSequence): CharSequence? {
        val tags = IMAGE_TAG.findAll(text).toList()
        if (tags.isEmpty()) return null
        val builder = SpannableStringBuilder(text)
        for (tag in tags) {
            val resId = context.resources.getIdentifier(tag.groupValues[1], "drawable", context.packageName)
            val drawable = (if (resId != 0) ContextCompat.getDrawable(context, resId) else null) ?: continue
            drawable.setBounds(0, 0, lineHeight, lineHeight)
            builder.setSpan(
                ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                tag.range.first,
                tag.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return builder
    }

    private companion object {
        val IMAGE_TAG = Regex("""\[img src=(\w+)/]""")
    }
}
