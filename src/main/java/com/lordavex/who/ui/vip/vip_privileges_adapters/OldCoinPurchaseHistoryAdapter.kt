/*
 * Lists older coin purchases with the same date and coin text as the last-week list, but with a
 * different row layout and background pattern. Only row 0 uses the title background. After that,
 * odd rows are dark and even rows are light, and the last row uses the matching bottom variant.
 * setData swaps in the whole list and redraws every row.
 */
package com.lordavex.who.ui.vip.vip_privileges_adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.api.APIUserCoinPurchase
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.databinding.ItemOldVipPurchaseHistoryBinding
import java.text.SimpleDateFormat
import java.util.Locale

class OldCoinPurchaseHistoryAdapter : RecyclerView.Adapter<OldCoinPurchaseHistoryAdapter.VIPCoinPurchaseViewHolder>() {

    inner class VIPCoinPurchaseViewHolder(val binding: ItemOldVipPurchaseHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A null purchase leaves the recycled row's texts unchanged. The date uses a
         * day.month.year pattern in the device locale.
         */
        fun bind(coinPurchase: APIUserCoinPurchase?) {
            coinPurchase?.let {
                val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                binding.coinPurchaseDateTextView.text = dateFormat.format(it.timestamp)
                binding.coinPurchaseAmountTextView.text = it.coins.formatNumber()
            }
        }
    }

    /**
     * Null until setData is called, so the list starts empty.
     */
    private var items: List<APIUserCoinPurchase>? = null

    override fun getItemCount(): Int = items?.size ?: 0

    @SuppressLint
    fun setData(list: List<APIUserCoinPurchase>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VIPCoinPurchaseViewHolder, position: Int) {
        // Trace with four items: row 0 is light title, row 1 is dark, row 2 is light, and row 3,
        // which is odd and last, is dark bottom. With a single item, row 0 keeps the title
        // background and gets no bottom variant.
        when {
            position == 0 -> {
                holder.binding.vipPurchaseItem.setBackgroundResource(R.drawable.background_vip_purchase_history_light_title)
            }
            position % 2 == 1 -> {
                if (items != null && position == items!!.size - 1) {
                    holder.binding.vipPurchaseItem.setBackgroundResource(R.drawable.background_vip_purchase_history_dark_bottom)
                } else {
                    holder.binding.vipPurchaseItem.setBackgroundResource(R.drawable.background_vip_purchase_history_dark)
                }
            }
            else -> {
                if (items != null && position == items!!.size - 1) {
                    holder.binding.vipPurchaseItem.setBackgroundResource(R.drawable.background_vip_purchase_history_light_bottom)
                } else {
                    holder.binding.vipPurchaseItem.setBackgroundResource(R.drawable.background_vip_purchase_history_light)
                }
            }
        }

        // The background is set first and then the texts, and position is taken to be within the
        // current list.
        holder.bind(items?.get(position))
    }

    /**
     * There is a single row layout, so viewType plays no part.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VIPCoinPurchaseViewHolder {
        val binding =
            ItemOldVipPurchaseHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VIPCoinPurchaseViewHolder(binding)
    }

}
