/*
 * Binds the PremiumMediaModel items kept by BaseListAdapter into FailedPremiumMediaViewHolder
 * rows, each inflated from the failed-media item layout. The same callbacks object is passed to
 * every holder.
 */
package com.lordavex.who.ui.premiummedia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lordavex.who.core.recyclerview.BaseListAdapter
import com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadCallbacks
import com.lordavex.who.databinding.ListitemFailedPremiumMediaBinding
import com.lordavex.who.domain.premiummedia.PremiumMediaModel
import com.lordavex.who.ui.premiummedia.adapter.viewholder.FailedPremiumMediaViewHolder
import timber.log.Timber

class FailedPremiumMediaListAdapter(private val callbacks: PremiumMediaUploadCallbacks) :
    BaseListAdapter<PremiumMediaModel, FailedPremiumMediaViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FailedPremiumMediaViewHolder {
        Timber.d("onCreateViewHolder is called!")

        // Passing false leaves attaching the row view to the RecyclerView.
        val binding = ListitemFailedPremiumMediaBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return FailedPremiumMediaViewHolder(binding, callbacks)
    }

    override fun onBindViewHolder(holder: FailedPremiumMediaViewHolder, position: Int) {
        Timber.d("onBindViewHolder is called!")

        val item = getItem(position)

        // When getItem returns null, bind is skipped and the recycled holder keeps whatever it
        // showed before.
        item?.let { holder.bind(it) }
    }
}
