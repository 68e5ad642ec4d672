/*
 * List adapter for the selection menu that labels each SelectionType row by its selection
 * parameter. Row taps go to the InboxMenuClickListener as adapter positions. Each row is inflated
 * from the selection layout and holds its binding for reuse on later binds.
 */
package com.lordavex.who.ui.main.inbox.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.core.recyclerview.BaseListAdapter
import com.lordavex.who.databinding.SelectionInformationBinding
import com.lordavex.who.model.SelectionParams
import com.lordavex.who.model.SelectionType

class SelectionAdapter(
    private val listener: InboxMenuClickListener,
) : BaseListAdapter<SelectionType, SelectionAdapter.ViewHolder>() {

    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item leaves the recycled row showing its previous label.
        holder.onBind(getItem(position) ?: return)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val selectionInformationBinding = SelectionInformationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(
            itemView = selectionInformationBinding.root,
            binding = selectionInformationBinding,
        )
    }

    inner class ViewHolder(
        itemView: View,
        var binding: SelectionInformationBinding,
    ) : RecyclerView.ViewHolder(itemView) {

        init {
            // bindingAdapterPosition is read when the row is tapped, so the listener gets the
            // row's current position.
            itemView.setOnClickListener { listener.onSelectionItemClick(bindingAdapterPosition) }
        }

        fun onBind(filter: SelectionType) {
            // The when is an expression with no else branch, so every SelectionParams value needs
            // a case here, and a new value will not compile until it gets one.
            binding.filterInfo.text =
                when (filter.selectionParam) {
                    SelectionParams.SELECT_ALL,
                    ->
                        binding.root.resources.getString(R.string.multi_all_selected)

                    SelectionParams.MARK_READ,
                    ->
                        binding.root.resources.getString(R.string.multi_mark)

                    SelectionParams.MARK_UNREAD,
                    ->
                        binding.root.resources.getString(R.string.multi_mark_unread)
                }
        }
    }
}
