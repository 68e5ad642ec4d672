/*
 * Tracks which RecyclerView item the SnapHelper snaps to and reports changes as (isSettled, old,
 * new). Both scroll callbacks go through notifySnapPositionChange, which compares the current snap
 * position with the stored one. enableRefreshPosition forces one report even when nothing changed,
 * and updatePosition overwrites the stored value from outside.
 */
package com.lordavex.who.utilities

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val shouldUpdateOnScrolled: Boolean = true,
    private val onSnapPositionChangeListener: (isSettled: Boolean, oldPosition: Int, newPosition: Int) -> Unit
) : RecyclerView.OnScrollListener() {
    private var refreshPositionEnabled: Boolean = false
    /**
     * Starts at NO_POSITION, so the first scroll that finds a snap view reports a change from
     * NO_POSITION.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    private fun getSnapPosition(snapHelper: SnapHelper, view: RecyclerView): Int {
        val layoutManager = view.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }

    private fun notifySnapPositionChange(view: RecyclerView, isSettled: Boolean) {
        val oldSnapPosition = snapPosition
        val newSnapPosition = getSnapPosition(snapHelper, view)
        val snapPositionChanged = snapPosition != newSnapPosition

        // The refresh flag is used once and then cleared. For example, with old 3 and new 3 it
        // reports a single time.
        if (snapPositionChanged || refreshPositionEnabled) {
            refreshPositionEnabled = false
            snapPosition = newSnapPosition
            onSnapPositionChangeListener.invoke(isSettled, oldSnapPosition, newSnapPosition)
        }
    }

    /*
    enableRefreshPosition() -> Enables listener call even if the snap position doesn't change.
    */
    fun enableRefreshPosition(){
        this.refreshPositionEnabled = true
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifySnapPositionChange(recyclerView, true)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // When this is false, only the idle state reports, always with isSettled true.
        if (shouldUpdateOnScrolled)
            notifySnapPositionChange(recyclerView, false)
    }

    /*
    updatePosition(snapPosition: Int) -> used to update the stored position
     */
    fun updatePosition(snapPosition: Int){
        this.snapPosition = snapPosition
    }
}
