/*
 * Lists coin purchases as a date and a formatted coin count, choosing each row's background from
 * its position. The first two rows use the light title background, and only row 0 also gets a
 * coloured date. From row 2 on, even rows are dark and odd rows are light, and the last row takes
 * the matching bottom variant. setData replaces the whole list and redraws every row. Until it is
 * called, the list shows nothing.
 */
package com.lordavex.who.ui.vip.vip_privileges_adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.api.APIUserCoinPurchase
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.databinding.ItemVipPurchaseHistoryBinding
import java.text.SimpleDateFormat
import java.util.Locale

class LastWeekCoinPurchaseHistoryAdapter : RecyclerView.Adapter<LastWeekCoinPurchaseHistoryAdapter.VIPCoinPurchaseViewHolder>() {

    inner class VIPCoinPurchaseViewHolder(val binding: ItemVipPurchaseHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A null purchase leaves the recycled row's previous texts in place. Dates are shown as
         * day.month.year in the device locale.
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
     * Stays null until setData is called, so getItemCount reports 0.
     */
    private var items: List<APIUserCoinPurchase>? = null

    override fun getItemCount(): Int = items?.size ?: 0

    @SuppressLint
    fun setData(list: List<APIUserCoinPurchase>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VIPCoinPurchaseViewHolder, position: Int) {
        // Trace with five items: row 0 is light title with a coloured date, row 1 is light title,
        // row 2 is dark, row 3 is light, and row 4, which is even and last, is dark bottom. Rows 0
        // and 1 never get a bottom variant, even when they are last.
        when {
            position == 0 -> {
                holder.binding.vipPurchaseItem.setBackgroundResource(R.drawable.background_vip_purchase_history_light_title)
                holder.binding.coinPurchaseDateTextView.setTextColor(
                    ContextCompat.getColor(
                        holder.binding.coinPurchaseDateTextView.context,
                        R.color.coin_purchase_total
                    )
                )
            }
            position == 1 -> {
                holder.binding.vipPurchaseItem.setBackgroundResource(R.drawable.background_vip_purchase_history_light_title)
            }
            position % 2 == 0 -> {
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

        // The data is bound after the background is chosen, and the get assumes position is within
        // the current list.
        holder.bind(items?.get(position))
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VIPCoinPurchaseViewHolder {
        val binding =
            ItemVipPurchaseHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VIPCoinPurchaseViewHolder(binding)
    }

}
