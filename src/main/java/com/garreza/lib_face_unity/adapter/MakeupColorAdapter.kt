/*
 * Shows the colour swatches of a makeup part and keeps the selection itself. setItems takes the
 * swatches together with the already chosen position. A tap moves the ring, redraws the two rows
 * involved and reports the new position to the listener.
 */
package com.garreza.lib_face_unity.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garreza.lib_face_unity.databinding.ItemColorfulCircleViewBinding
import com.garreza.lib_face_unity.model.CircleFilledColor

/**
 * The colour swatches of one makeup part; the selected one shows the ring.
 */
class MakeupColorAdapter : RecyclerView.Adapter<MakeupColorAdapter.ViewHolder>() {

    private val colors = ArrayList<CircleFilledColor>()
    private var selected = RecyclerView.NO_POSITION
    private var onColorSelected: ((Int) -> Unit)? = null

    class ViewHolder(val binding: ItemColorfulCircleViewBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(colors: List<CircleFilledColor>, selectedPosition: Int) {
        this.colors.clear()
        this.colors.addAll(colors)
        /**
         * Not checked against the list; a position outside it matches no row, so no ring shows.
         */
        selected = selectedPosition
        notifyDataSetChanged()
    }

    fun setOnColorSelectedListener(listener: (Int) -> Unit) {
        onColorSelected = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        colors.clear()
        selected = RecyclerView.NO_POSITION
        // The listener is dropped as well and must be set again with the next swatches.
        onColorSelected = null
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemColorfulCircleViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = colors.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding) {
            colorfulCircleView.setFilledColor(colors[position])
            circleCellSelectView.isVisible = position == selected
            root.setOnClickListener {
                // NO_POSITION here means the row is being removed or the adapter awaits layout, so
                // the tap is ignored.
                val clicked = holder.bindingAdapterPosition
                if (clicked == RecyclerView.NO_POSITION) return@setOnClickListener
                val old = selected
                selected = clicked
                if (old != RecyclerView.NO_POSITION) notifyItemChanged(old)
                // Tapping the swatch already selected still redraws it and calls the listener
                // again.
                notifyItemChanged(clicked)
                onColorSelected?.invoke(clicked)
            }
        }
    }
}
