/*
 * Supplies the fixed, ordered list of beauty adjustment entries, each pairing a string resource, a
 * BeautyTypeEnum value and a drawable resource. buildCategories wraps five real entries with three
 * placeholders from createEmptyModel on each side, giving eleven items.
 */
package com.garreza.lib_face_unity.datasource

import com.garreza.lib_face_unity.R
import com.garreza.lib_face_unity.model.BeautyCategoryAdapterModel
import com.garreza.lib_face_unity.model.enums.BeautyTypeEnum

class BeautyCategoryDataSource {

    companion object {

        /**
         * Placeholder with 0 in both resource slots, a value Android never assigns as a resource
         * id, and BeautyTypeEnum.NONE; each call builds a distinct object.
         */
        private fun createEmptyModel(): BeautyCategoryAdapterModel {
            return BeautyCategoryAdapterModel(0, BeautyTypeEnum.NONE, 0)
        }

        /**
         * Builds a new list on every call, so no two callers share an instance; positions follow
         * insertion order, so inserting a real entry shifts every later index.
         */
        fun buildCategories(): List<BeautyCategoryAdapterModel> {
            val arrayList = ArrayList<BeautyCategoryAdapterModel>()
            // empty entries pad both ends of the list
            arrayList.add(createEmptyModel())
            arrayList.add(createEmptyModel())
            arrayList.add(createEmptyModel())
            // First real entry, at index 3; blur through remove-pouch fill indices 3 to 7.
            arrayList.add(
                BeautyCategoryAdapterModel(
                    R.string.beauty_blur,
                    BeautyTypeEnum.BLUR_INTENSITY,
                    R.drawable.icon_beauty_blur
                )
            )
            arrayList.add(
                BeautyCategoryAdapterModel(
                    R.string.beauty_color,
                    BeautyTypeEnum.COLOR_INTENSITY,
                    R.drawable.icon_beauty_color
                )
            )
            arrayList.add(
                BeautyCategoryAdapterModel(
                    R.string.beauty_red,
                    BeautyTypeEnum.RED_INTENSITY,
                    R.drawable.icon_beauty_red
                )
            )

            arrayList.add(
                BeautyCategoryAdapterModel(
                    R.string.beauty_tooth_whiten,
                    BeautyTypeEnum.TOOTH_WHITEN_INTENSITY,
                    R.drawable.icon_beauty_teeth
                )
            )
            arrayList.add(
                BeautyCategoryAdapterModel(
                    R.string.beauty_remove_pouch,
                    BeautyTypeEnum.REMOVE_POUCH_INTENSITY,
                    R.drawable.icon_beauty_remove_pouch
                )
            )

            // Trailing placeholders sit at indices 8 to 10, making the size 11.
            arrayList.add(createEmptyModel())
            arrayList.add(createEmptyModel())
            arrayList.add(createEmptyModel())
            return arrayList
        }
    }

}
