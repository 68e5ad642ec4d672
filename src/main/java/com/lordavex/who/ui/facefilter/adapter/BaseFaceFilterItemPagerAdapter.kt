/*
 * Splits a flat list of face filter models into pages, and shows each page as a grid RecyclerView
 * built in code whose inner adapter the subclass supplies through getRecyclerAdapter. The page
 * size is columns times bounds.rowCount. The column count is recomputed from bounds on every read,
 * so the page count, the slice for each page and the grid span all use the same figure.
 */
package com.lordavex.who.ui.facefilter.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.ui.facefilter.model.FaceFilterItemModel
import com.lordavex.who.ui.facefilter.model.FaceFilterItemPagerBounds
import com.lordavex.who.ui.facefilter.util.FaceFilterColumnCalculator
import com.lordavex.who.utilities.EqualSpacingItemDecoration

abstract class BaseFaceFilterItemPagerAdapter(
  private var faceFilterItemModels: List<FaceFilterItemModel>,
  protected val bounds: FaceFilterItemPagerBounds
) : RecyclerView.Adapter<BaseFaceFilterItemPagerAdapter.FaceFilterPagerItemVH>() {

  class FaceFilterPagerItemVH(val recyclerView: RecyclerView) :
    RecyclerView.ViewHolder(recyclerView)

  /**
   * Recomputed on each access, since spanCount itself calls the column calculator every time.
   */
  private val maxItemPerPage: Int
    get() = spanCount * bounds.rowCount

  private val spanCount: Int
    get() = FaceFilterColumnCalculator.calculateColumns(bounds)

  /**
   * Rounds up: with 10 models, 4 columns and 2 rows, 8 fit per page, and 10 / 8 gives 1 with
   * remainder 2, so there are 2 pages.
   */
  private fun calculateItemCount(): Int {
    if (faceFilterItemModels.isEmpty()) {
      return 0
    }

    val itemCount = faceFilterItemModels.size
    val maxItemCount = maxItemPerPage

    val pageCount = itemCount / maxItemCount
    return if (itemCount % maxItemCount == 0) pageCount else pageCount + 1
  }

  private fun getItems(position: Int): List<FaceFilterItemModel> {
    val items = mutableListOf<FaceFilterItemModel>()
    for (i in 0 until maxItemPerPage) {
      // Page 1 with 8 per page walks indices 8 to 15; with 10 models only 8 and 9 pass the bound
      // check, so the last page can be short.
      val itemPosition = (maxItemPerPage * position) + i
      if (itemPosition < faceFilterItemModels.size) {
        items.add(faceFilterItemModels[itemPosition])
      }
    }
    return items
  }

  @SuppressLint("NotifyDataSetChanged")
  fun notifyNewModels(models: List<FaceFilterItemModel.Asset>) {
    // Replaces the whole list and redraws every page, because every page boundary may shift.
    this.faceFilterItemModels = models
    notifyDataSetChanged()
  }

  protected abstract fun getRecyclerAdapter(items: List<FaceFilterItemModel>): FaceFilterItemRecyclerAdapter

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceFilterPagerItemVH {
    return FaceFilterPagerItemVH(
      recyclerView = RecyclerView(parent.context).apply {
        val margin = resources.getDimensionPixelSize(R.dimen.face_filter_item_spacing_margin)
        // An is_rtl resource value of 0 is read as left to right, and the spacing decoration uses
        // it to pick its edges.
        val isLtr = resources.getInteger(R.integer.is_rtl) == 0
        addItemDecoration(
          EqualSpacingItemDecoration(
            spacing = margin,
            displayMode = EqualSpacingItemDecoration.GRID,
            includeEdge = false,
            isLTR = isLtr
          )
        )
        layoutParams = RecyclerView.LayoutParams(
          RecyclerView.LayoutParams.MATCH_PARENT,
          RecyclerView.LayoutParams.MATCH_PARENT
        )
        overScrollMode = View.OVER_SCROLL_NEVER
        // Uses the same spanCount that sizes each page, so a full page fills exactly
        // bounds.rowCount rows.
        layoutManager = GridLayoutManager(context, spanCount)
      })
  }

  override fun onBindViewHolder(holder: FaceFilterPagerItemVH, position: Int) {
    // A new inner adapter is built on every bind, so a recycled page never keeps another page's
    // items.
    holder.recyclerView.adapter = getRecyclerAdapter(getItems(position))
  }

  override fun getItemCount(): Int = calculateItemCount()
}
