package com.lordavex.who.ui.premiummedia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.lordavex.who.api.APIGift
import com.lordavex.who.databinding.ItemPremiumMediaGiftBinding
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionListener
import com.lordavex.who.ui.premiummedia.adapter.viewholder.GiftViewHolder

class PremiumMediaGiftAdapter(
    private val giftListener: GiftSelectionListener,
) : ListAdapter<APIGift, GiftViewHolder>(DiffUtil) {

    companion object {
        /**
         * DiffUtil here names this nested callback, not the androidx class. That is why the
         * superclass is written fully qualified.
         */
        object DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<APIGift>() {
            override fun areContentsTheSame(oldItem: APIGift, newItem: APIGift): Boolean {
                return oldItem.id == newItem.id &&
                        oldItem.name == newItem.name &&
                        oldItem.isFree == newItem.isFree
            }

            override fun areItemsTheSame(oldItem: APIGift, newItem: APIGift): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * This list is cleared and refilled in place and never reassigned. The same instance is handed
     * to every holder.
     */
    private var gifts: ArrayList<APIGift> = arrayListOf()

    /**
     * All old rows are removed, then the new ones are inserted. For example, 5 old and 3 new gifts
     * notify removal of positions 0 to 4, then insertion of 0 to 2.
     */
    fun setData(newGifts: List<APIGift>) {
        val old = gifts.size

        gifts.clear()
        notifyItemRangeRemoved(0, old)

        gifts.addAll(newGifts)
        notifyItemRangeInserted(0, newGifts.size)
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        // Holders bind by position only; the gift lookup happens inside the holder.
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPremiumMediaGiftBinding.inflate(inflater, parent, false)
        return GiftViewHolder(binding, giftListener, gifts)
    }

    // The gift grid always shows a fixed number of slots
    override fun getItemCount(): Int {
        return 8
    }
}
