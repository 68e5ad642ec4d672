/*
 * Lists older coin purchases with the same date and amount formatting as the last-week list, but
 * inflates ItemOldVipPurchaseHistoryBinding and has a single title row. Row 0 uses the light title
 * background. After that, odd rows are dark and even rows are light, and the last row takes the
 * matching bottom variant. setData replaces the list and redraws all rows.
 */
package com.lordavex.who.activities.vipprivileges

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.api.APIUserCoinPurchase
import com.lordavex.who.databinding.ItemOldVipPurchaseHistoryBinding
import com.lordavex.who.utilities.formatNumber
import java.text.SimpleDateFormat
import java.util.Locale

class OldCoinPurchaseHistoryAdapter :
    RecyclerView.Adapter<OldCoinPurchaseHistoryAdapter.VIPCoinPurchaseViewHolder>() {

    /**
     * Null until setData is called, which keeps the item count at 0.
     */
    private var items: List<APIUserCoinPurchase>? = null

    @SuppressLint
    fun setData(list: List<APIUserCoinPurchase>) {
        items = list
        // A full redraw is needed because the bottom background of the last row depends on the
        // list size.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VIPCoinPurchaseViewHolder, position: Int) {
        // Example with 4 items: title, dark, light, dark_bottom. With 3 items the last row is
        // light_bottom. With 1 item the only row is the title and no bottom variant is used.
        when {
            position == 0 -> {
                holder.binding.vipPurchaseItem.setBackgroundResource(R.drawable.background_vip_purchase_history_light_title)
            }
            // Only one title row comes first, so dark rows fall on odd positions here, the reverse
            // of the last-week list.
            position % 2 == 1 -> {
                items?.let { itemData ->
                    if (position == itemData.size - 1) holder.binding.vipPurchaseItem.setBackgroundResource(
                        R.drawable.background_vip_purchase_history_dark_bottom
                    )
                    else holder.binding.vipPurchaseItem.setBackgroundResource(R.drawable.background_vip_purchase_history_dark)
                } ?: holder.binding.vipPurchaseItem.setBackgroundResource(R.drawable.background_vip_purchase_history_dark)
            }
            else -> {
                items?.let { itemData ->
                    if (position == itemData.size - 1) holder.binding.vipPurchaseItem.setBackgroundResource(
                        R.drawable.background_vip_purchase_history_light_bottom
                    )
                    else holder.binding.vipPurchaseItem.setBackgroundResource(R.drawable.background_vip_purchase_history_light)
                } ?: holder.binding.vipPurchaseItem.setBackgroundResource(R.drawable.background_vip_purchase_history_light)
            }
        }
        // A row is bound only when items is non-null, since the count is 0 otherwise.
        holder.bind(items?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VIPCoinPurchaseViewHolder(ItemOldVipPurchaseHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items?.size ?: 0

    inner class VIPCoinPurchaseViewHolder(val binding: ItemOldVipPurchaseHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: APIUserCoinPurchase?) {
            // A null item leaves both texts as they were in the recycled row.
            item?.let {
                binding.coinPurchaseDateTextView.text =
                    SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(it.timestamp)
                binding.coinPurchaseAmountTextView.text = it.coins.formatNumber()
            }
        }
    }
}
