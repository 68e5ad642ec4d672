/*
 * Backs a ViewPager2 of stream pages with a mutable list of brief stream records, and creates each
 * page's fragment from the record at that position. Item ids are the hash of the stream id, so
 * getItemId and containsItem must agree for FragmentStateAdapter to keep or drop saved fragments
 * when the list changes.
 */
package com.lordavex.who.stream.watcher

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lordavex.who.stream.model.APILivestreamBriefData

class WatchStreamFragmentPager2Adapter(
    activity: WatchStreamPagerActivity,
    data: List<APILivestreamBriefData>
) : FragmentStateAdapter(activity) {

    private var itemData: MutableList<APILivestreamBriefData> = data.toMutableList()

    fun addData(data: List<APILivestreamBriefData>) {
        val startPosition = itemData.size
        data.forEach {
            // Duplicates are found by the record's equals, so an entry already present is skipped
            // rather than appended twice.
            if (!itemData.contains(it)) {
                itemData.add(it)
            }
        }
        // Only the records actually appended are announced, as inserted at the old end
        notifyItemRangeInserted(startPosition, itemData.size - startPosition)
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemData.any { it.streamId.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        return WatchStreamFragment.newInstance(itemData[position])
    }

    fun removeData(data: List<String>) {
        data.forEach {
            val index = itemData.indexOfFirst { item -> item.streamId == it }
            // The size check always keeps at least one page: given two matching ids and a two-item
            // list, only the first is removed.
            if (index != -1 && itemData.size > 1) {
                itemData.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    fun replaceData(
        oldStream: APILivestreamBriefData,
        newStream: APILivestreamBriefData
    ) {
        val index = itemData.indexOf(oldStream)
        if (index != -1) {
            itemData[index] = newStream
            notifyItemChanged(index)
        }
    }

    fun setData(data: List<APILivestreamBriefData>) {
        itemData.clear()
        itemData.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return itemData.size
    }

    // Stable item id derived from the stream id
    override fun getItemId(position: Int): Long {
        return itemData[position].streamId.hashCode().toLong()
    }

}
