/*
 * Shows one page per face filter category, each holding a sub category pager with a tab strip.
 * Binding a category builds its sub category adapter from the runtime type of its sub categories
 * and records it under the category id. notifySubAdapters can then route a selected model to that
 * adapter, which redraws the matching item pager.
 */
package com.lordavex.who.ui.facefilter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.lordavex.who.databinding.ItemFaceFilterCategoryBinding
import com.lordavex.who.ui.facefilter.asset.FaceFilterSubCategoryAssetAdapter
import com.lordavex.who.ui.facefilter.base.BaseFaceFilterAdapterListener
import com.lordavex.who.ui.facefilter.base.FaceFilterAdapterAssetListener
import com.lordavex.who.ui.facefilter.base.FaceFilterAdapterBeautyListener
import com.lordavex.who.ui.facefilter.beauty.FaceFilterSubCategoryBeautyAdapter
import com.lordavex.who.ui.facefilter.model.FaceFilterCategory
import com.lordavex.who.ui.facefilter.model.FaceFilterItemModel
import com.lordavex.who.ui.facefilter.model.FaceFilterSubCategory
import com.lordavex.who.ui.facefilter.util.loadTabIcon
import com.lordavex.who.utilities.setGone

class FaceFilterCategoryAdapter(
  private val categories: List<FaceFilterCategory>,
  private val listener: BaseFaceFilterAdapterListener,
) : RecyclerView.Adapter<FaceFilterCategoryAdapter.FaceFilterCategoryVH>() {

  private val subCategoryAdapters = HashMap<String, BaseFaceFilterSubCategoryAdapter>()

  fun notifySubAdapters(model: FaceFilterItemModel) {
    // Categories that were never bound have no entry, so their selections are dropped.
    val subAdapter = subCategoryAdapters[model.categoryId] ?: return
    subAdapter.onFaceFilterItemModelSelected(model)
  }

  inner class FaceFilterCategoryVH(private val binding: ItemFaceFilterCategoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var tabMediator: TabLayoutMediator? = null

    private fun createSubCategoryAdapter(category: FaceFilterCategory): BaseFaceFilterSubCategoryAdapter {
      val subCategories = category.subCategories
      // Collects runtime classes, so a mix of Asset and Beauty entries gives a set of two.
      val distinctTypesOfSubCategories =
        subCategories.mapTo(HashSet()) { it.javaClass }.toList()
      // An empty sub category list also fails here with IllegalArgumentException, before first()
      // is reached.
      require(distinctTypesOfSubCategories.size == 1) { "Each sub category must be same type!" }
      val firstSubCategory = subCategories.first()
      return when (firstSubCategory) {
        is FaceFilterSubCategory.Asset -> {
          // Only the first sub category reaches the asset adapter, and the listener must implement
          // FaceFilterAdapterAssetListener or the cast throws ClassCastException.
          FaceFilterSubCategoryAssetAdapter(
            assetSubCategory = firstSubCategory,
            listener = listener as FaceFilterAdapterAssetListener
          )
        }

        is FaceFilterSubCategory.Beauty -> {
          // Beauty gets the whole list, and the listener must implement
          // FaceFilterAdapterBeautyListener.
          FaceFilterSubCategoryBeautyAdapter(
            subCategories = subCategories.filterIsInstance<FaceFilterSubCategory.Beauty>(),
            listener = listener as FaceFilterAdapterBeautyListener
          )
        }
      }
    }

    private fun initTabMediator(subCategories: List<FaceFilterSubCategory>) {
      tabMediator?.detach()
      binding.tabLayout.visibility = View.VISIBLE
      tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
        val subCategory = subCategories.getOrNull(position) ?: return@TabLayoutMediator
        // A lone sub category marked isTabHidden hides the whole tab strip instead of labelling
        // its tab.
        if (subCategories.size == 1 && subCategory.isTabHidden) {
          binding.tabLayout.setGone()
          return@TabLayoutMediator
        } else {
          tab.text = subCategory.title
          tab.loadTabIcon(subCategory.iconUrl)
        }
      }
      tabMediator?.attach()
    }

    fun bind(category: FaceFilterCategory) {
      val faceFilterSubCategoryAdapter = createSubCategoryAdapter(category)
      // Rebinding a category replaces its entry, so selections reach the adapter currently shown.
      subCategoryAdapters[category.id] = faceFilterSubCategoryAdapter
      binding.viewPager.apply {
        adapter = faceFilterSubCategoryAdapter
        // Swiping is off, so pages change only through the tabs.
        isUserInputEnabled = false
      }
      initTabMediator(category.subCategories)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceFilterCategoryVH {
    return FaceFilterCategoryVH(
      ItemFaceFilterCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )
  }

  override fun onBindViewHolder(holder: FaceFilterCategoryVH, position: Int) {
    // Each bind builds a fresh sub category adapter and tab mediator for the category at this
    // position.
    holder.bind(categories[position])
  }

  override fun getItemCount(): Int = categories.size
}
