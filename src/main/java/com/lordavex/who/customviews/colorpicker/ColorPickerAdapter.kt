/*
 * Backs a horizontal colour list in which every item becomes a fixed-size view. An item with no
 * colours shows the none image, an item with one colour shows a solid oval, and an item with more
 * shows a vertical gradient oval. setItems always puts a white entry with no colours at position
 * 0, so caller indices are shifted by one. Selection is a plain index that setSelectedItem changes
 * and reports to the listener without rebinding any views.
 */
package com.lordavex.who.customviews.colorpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R

class ColorPickerAdapter: RecyclerView.Adapter<ColorPickerAdapter.ViewHolder>() {

    private var items: List<ColorPickerItem> = emptyList()

    private var onColorSelectedListener: ((color: ColorPickerItem) -> Unit)? = null

    /**
     * This is an adapter position that counts the prepended entry, not an index into the caller's
     * list.
     */
    private var selectedItemIndex: Int = 0

    override fun getItemCount(): Int = items.size

    /**
     * The view type comes from the number of colours. Null colours or an out-of-range position
     * give 0, so the prepended white entry always gets the none image.
     */
    override fun getItemViewType(position: Int): Int = when (items.getOrNull(position)?.colors?.size ?: 0) {
        0 -> 0
        1 -> 1
        else -> 2
    }

    fun getSelectedItem() : ColorPickerItem? {
        // The list is empty only before the first setItems call, because setItems always adds one
        // entry.
        return if (items.isEmpty()) null else items[selectedItemIndex]
    }

    @SuppressLint
    fun setItems(items: List<ColorPickerItem>, selectedIndex: Int) {
        // Caller items move up one position, so caller index 2 ends up at position 3.
        this.items = listOf(ColorPickerItem(Color.WHITE)) + items
        selectedItemIndex = selectedIndex
        notifyDataSetChanged()
    }

    fun setOnColorSelectedListener(listener: (color: ColorPickerItem) -> Unit) {
        onColorSelectedListener = listener
    }

    /**
     * The listener gets items[index] as it is, and no notify call is made, so the list views stay
     * unchanged.
     */
    fun setSelectedItem(index: Int) {
        selectedItemIndex = index
        onColorSelectedListener?.invoke(items[index])
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.view
        val item = items.getOrNull(position)
        val colors = item?.colors

        // Type 0 needs no binding, because its image was already set when the holder was created.
        when (getItemViewType(position)) {
            1 -> {
                val shapeDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    if (colors != null) {
                        setColor(colors.first())
                    }
                }

                view.background = shapeDrawable
            }
            2 -> {
                // The colours run from top to bottom across the oval.
                val shapeDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors).apply {
                    shape = GradientDrawable.OVAL
                }

                view.background = shapeDrawable
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val size = context.resources.getDimensionPixelSize(R.dimen.size_item_color_picker)
        val marginItem = context.resources.getDimensionPixelSize(R.dimen.margin_item_color_picker)
        val itemLayoutParams = ViewGroup.MarginLayoutParams(size, size).apply {
            setMargins(marginItem, 0, marginItem, 0)
        }
        val view: View
        when(viewType) {
            1, 2 -> {
                view = View(context)
                view.layoutParams = itemLayoutParams
            }
            else -> {
                val imageView = AppCompatImageView(context)
                view = imageView
                view.layoutParams = itemLayoutParams
                imageView.setImageResource(R.drawable.ic_none_effect)
            }
        }

        return ViewHolder(view)
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * The match is on color alone, and the first match wins. A Color.WHITE item therefore resolves
     * to the prepended entry at 0. If nothing matches, nothing changes and the listener is not
     * called.
     */
    fun setSelectedItem(item: ColorPickerItem) {
        val index = items.indexOfFirst { it.color == item.color }
        if (index >= 0) setSelectedItem(index)
    }
}
