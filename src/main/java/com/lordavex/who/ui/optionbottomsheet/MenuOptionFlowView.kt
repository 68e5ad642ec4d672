/*
 * A ConstraintLayout Flow helper that inflates one row per menu option into a parent
 * ConstraintLayout and lays the rows out by referencing their generated ids. initOptions must get
 * the parent that holds this Flow. Each row sends its tap to onOptionClick, which is read at tap
 * time, so it can be set after the rows exist. The id map lets callers find the row view for an
 * option.
 */
package com.lordavex.who.ui.optionbottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.lordavex.who.databinding.ItemMenuOptionBinding

class MenuOptionFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Flow(context, attrs) {

    /**
     * Keys use MenuOptionItem equality, so two equal data-class options (such as SwitchSound(true)
     * twice) share one key, and the later row's id replaces the earlier one.
     */
    private val optionViewIds = mutableMapOf<MenuOptionItem, Int>()

    var onOptionClick: ((MenuOptionItem) -> Unit)? = null

    fun getOptionViewId(item: MenuOptionItem): Int? = optionViewIds[item]

    fun initOptions(
        parent: ConstraintLayout,
        options: List<MenuOptionItem>
    ) {
        val optionIds = IntArray(options.size)
        options.forEachIndexed { index, item ->
            val view = inflateOptionLayout(parent, item)
            optionIds[index] = view.id
            optionViewIds[item] = view.id
        }
        // This is set after every row has been added. Calling initOptions again replaces the
        // reference list, but earlier rows stay in the parent and in the map.
        referencedIds = optionIds
    }

    private fun inflateOptionLayout(
        layout: ConstraintLayout,
        item: MenuOptionItem
    ): View {
        val itemBinding = ItemMenuOptionBinding.inflate(LayoutInflater.from(layout.context))
        // A fresh id is needed because a Flow tracks its children only by id.
        itemBinding.root.id = View.generateViewId()
        itemBinding.root.setOnClickListener { onOptionClick?.invoke(item) }

        itemBinding.iconImageView.setImageResource(item.iconRes)
        itemBinding.titleTextView.setText(item.titleRes)

        layout.addView(itemBinding.root)

        return itemBinding.root
    }
}
