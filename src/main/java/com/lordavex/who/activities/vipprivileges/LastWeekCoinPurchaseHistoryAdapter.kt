/*
 * Lists coin purchases in a RecyclerView, each row showing a date and a formatted amount. setData
 * replaces the whole list and redraws every row. onBindViewHolder chooses a row background from
 * the position and the list size, then bind fills in the texts. Positions 0 and 1 use the light
 * title background, and row 0 also recolours its date text. From position 2 on, even rows are dark
 * and odd rows are light, and the last row takes the matching bottom variant.
 */
package com.lordavex.who.activities.vipprivileges

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.api.APIUserCoinPurchase
import com.lordavex.who.databinding.ItemVipPurchaseHistoryBinding
import com.lordavex.who.utilities.formatNumber
import java.text.SimpleDateFormat
import java.util.Locale

class LastWeekCoinPurchaseHistoryAdapter :
    RecyclerView.Adapter<LastWeekCoinPurchaseHistoryAdapter.VIPCoinPurchaseViewHolder>() {

    /**
     * Null until setData is called. getItemCount then reports 0, so no row is bound.
     */
    private var items: List<APIUserCoinPurchase>? = null

    @SuppressLint
    fun setData(list: List<APIUserCoinPurchase>) {
        items = list
        // Every row is rebound because the last row's background depends on the list size, which
        // changes with each new list.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VIPCoinPurchaseViewHolder, position: Int) {
        // Branch order matters: positions 0 and 1 are caught first. With 5 items the rows get
        // title, title, dark, light, dark_bottom. With 4 items the last row gets light_bottom.
        when {
            position == 0 -> {
                holder.binding.vipPurchaseItem.setBackgroundResource(R.drawable.background_vip_purchase_history_light_title)
                holder.binding.coinPurchaseDateTextView.setTextColor(ContextCompat.getColor(holder.binding.coinPurchaseDateTextView.context,R.color.coin_purchase_total))
            }
            position == 1 -> {
                holder.binding.vipPurchaseItem.setBackgroundResource(R.drawable.background_vip_purchase_history_light_title)
            }
            // This branch is reached only for even positions of 2 or more.
            position % 2 == 0 -> {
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
        // items cannot be null here, because with no list the item count is 0 and no row is bound.
        holder.bind(items?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VIPCoinPurchaseViewHolder(ItemVipPurchaseHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items?.size ?: 0

    inner class VIPCoinPurchaseViewHolder(val binding: ItemVipPurchaseHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: APIUserCoinPurchase?) {
            item?.let {
                binding.coinPurchaseDateTextView.text =
                    SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(it.timestamp)
                binding.coinPurchaseAmountTextView.text = it.coins.formatNumber()
            }
        }
    }
}
