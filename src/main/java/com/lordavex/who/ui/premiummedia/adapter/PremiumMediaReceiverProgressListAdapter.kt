/*
 * RecyclerView adapter for receivers that carry upload progress, built on the project's
 * BaseListAdapter. Each row's holder is given the one shared PremiumMediaUploadCallbacks instance.
 */
package com.lordavex.who.ui.premiummedia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lordavex.who.core.recyclerview.BaseListAdapter
import com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadCallbacks
import com.lordavex.who.databinding.ListitemPremiumMediaReceiverBinding
import com.lordavex.who.domain.premiummedia.ReceiverWithProgressModel
import com.lordavex.who.ui.premiummedia.adapter.viewholder.PremiumMediaProgressReceiverViewHolder

import timber.log.Timber

class PremiumMediaReceiverProgressListAdapter(private val callbacks: PremiumMediaUploadCallbacks) :
    BaseListAdapter<ReceiverWithProgressModel, PremiumMediaProgressReceiverViewHolder>() {

    override fun onBindViewHolder(holder: PremiumMediaProgressReceiverViewHolder, position: Int) {
        Timber.d("onBindViewHolder is called!")
        // getItem here can return null. In that case no bind happens, and the holder keeps
        // whatever it showed before.
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PremiumMediaProgressReceiverViewHolder {
        Timber.d("onCreateViewHolder is called!")
        // Inflated with attachToParent set to false, since RecyclerView attaches the row itself.
        val viewHolderBinding = ListitemPremiumMediaReceiverBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PremiumMediaProgressReceiverViewHolder(viewHolderBinding, callbacks)
    }
}
