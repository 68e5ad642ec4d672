/*
 * Page holder that binds one T item to its view. asPagerViewHolder is an unchecked cast, so a
 * wrong T shows up only when bind runs.
 */
package com.lordavex.who.common.pager

import android.view.View
import kotlinx.android.extensions.LayoutContainer

abstract class BasePagerViewHolder<T>(val itemView: View) : LayoutContainer {

    override val containerView: View?
        get() = itemView

    abstract fun bind(item: T)
}

@Suppress("UNCHECKED_CAST")
fun <T> BasePagerViewHolder<*>.asPagerViewHolder(): BasePagerViewHolder<T> = this as BasePagerViewHolder<T>
