/*
 * Shared base for adapters that page through sub categories, keeping a map from sub category id to
 * its item pager adapter, which subclasses fill.
 */
package com.lordavex.who.ui.facefilter.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.ui.facefilter.model.FaceFilterItemModel
import com.lordavex.who.ui.facefilter.model.FaceFilterSubCategory

abstract class BaseFaceFilterSubCategoryAdapter(
  private val subCategories: List<FaceFilterSubCategory>,
) : RecyclerView.Adapter<BaseFaceFilterSubCategoryAdapter.FaceFilterSubCategoryVH>() {

  protected val pagerAdapters = HashMap<String, BaseFaceFilterItemPagerAdapter>()

  @SuppressLint("NotifyDataSetChanged")
  fun onFaceFilterItemModelSelected(faceFilterItemModel: FaceFilterItemModel) {
    // Only the pager for the model's subCategoryId is redrawn; an id with no registered pager is
    // ignored.
    val pagerAdapter = pagerAdapters[faceFilterItemModel.subCategoryId] ?: return
    pagerAdapter.notifyDataSetChanged()
  }

  abstract inner class FaceFilterSubCategoryVH(itemView: View) :
    RecyclerView.ViewHolder(itemView)

  /**
   * An empty list still yields one page.
   */
  override fun getItemCount(): Int = subCategories.size.takeIf { it > 0 } ?: 1
}
