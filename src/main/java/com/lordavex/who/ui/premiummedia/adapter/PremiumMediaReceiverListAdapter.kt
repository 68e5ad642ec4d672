/*
 * Shows a RecyclerView list of premium media receivers backed by ListAdapter's current list. Items
 * arrive through submitList and are diffed off the main thread with DIFF_CALLBACK. Each holder
 * gets the shared click listener and is bound with the model at its position.
 */
package com.lordavex.who.ui.premiummedia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.lordavex.who.databinding.ItemPremiumMediaReceiverBinding
import com.lordavex.who.ui.premiummedia.adapter.viewholder.PremiumMediaReceiverViewHolder
import com.lordavex.who.ui.premiummedia.model.PremiumMediaReceiverModel

import timber.log.Timber

class PremiumMediaReceiverListAdapter(
    private val itemClickListener: PremiumMediaReceiverClickListener
) :
    ListAdapter<
            PremiumMediaReceiverModel,
            PremiumMediaReceiverViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Both the identity check and the content check are delegated to
         * PremiumMediaReceiverModel. Which rows animate as moves or changes therefore depends on
         * how that model defines them.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<PremiumMediaReceiverModel> =
            object : DiffUtil.ItemCallback<PremiumMediaReceiverModel>() {
                override fun areItemsTheSame(
                    oldItem: PremiumMediaReceiverModel,
                    newItem: PremiumMediaReceiverModel
                ) = oldItem.areItemsTheSame(newItem)

                override fun areContentsTheSame(
                    oldItem: PremiumMediaReceiverModel,
                    newItem: PremiumMediaReceiverModel
                ) = oldItem.areContentsTheSame(newItem)
            }
    }

    override fun getItemCount(): Int {
        Timber.d("getItemCount is called!")
        // This is the same count ListAdapter reports by default, and tying it to currentList keeps
        // it in step with getItem.
        return currentList.size
    }

    override fun onBindViewHolder(holder: PremiumMediaReceiverViewHolder, position: Int) {
        Timber.d("onBindViewHolder is called!")
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumMediaReceiverViewHolder {
        Timber.d("onCreateViewHolder is called!")
        val viewHolderBinding = ItemPremiumMediaReceiverBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PremiumMediaReceiverViewHolder(viewHolderBinding, itemClickListener)
    }
}
