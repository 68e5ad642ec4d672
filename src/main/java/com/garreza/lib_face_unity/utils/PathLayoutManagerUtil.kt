/*
 * Builds a horizontal PathLayoutManager for a RecyclerView, with items laid along a straight line
 * at half the given size and the item nearest the middle selected automatically.
 */
package com.garreza.lib_face_unity.utils

import android.graphics.Path
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

internal class PathLayoutManagerUtil {
    companion object {
        fun createPathLayoutManager(recyclerView: RecyclerView, size: Int, columnSize: Int): PathLayoutManager {
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // 64dp converted to pixels with this view's display density, for example 192px at
            // density 3.0.
            val margin = recyclerView.dpToPx(64f).toInt()
            return PathLayoutManager(Path().apply {
                // For example, size 200 and columnSize 1080 give a line at y=100 running from x=0
                // to x=1080.
                moveTo(0f, size / 2f)
                lineTo(columnSize.toFloat(), size / 2f)
            }, margin, RecyclerView.HORIZONTAL).apply {
                setScrollMode(PathLayoutManager.SCROLL_MODE_NORMAL)
                setItemDirectionFixed(true)
                setFlingEnable(true)
                setCacheCount(5)
                setAutoSelect(true)
                setAutoSelectFraction(0.5f)
                setFixingAnimationDuration(250)
            }
        }
    }
}
