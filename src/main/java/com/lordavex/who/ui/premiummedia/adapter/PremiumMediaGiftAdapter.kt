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
     * The slots stay, so the old gifts' slots and then the new ones' are notified as changed. For
     * example, 5 old and 3 new gifts rebind positions 0 to 4, then 0 to 2; 3 and 4 are now empty.
     */
    fun setData(newGifts: List<APIGift>) {
        val old = gifts.size

        gifts.clear()
        notifyItemRangeChanged(0, old)

        gifts.addAll(newGifts)
        notifyItemRangeChanged(0, newGifts.size)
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
