/*
 * Supplies the fixed, ordered list of face-shape entries, each holding a string resource, an
 * EstheticsTypeEnum value and a drawable resource. buildCategories places ten real entries between
 * two runs of three placeholders from createEmptyModel, so the list has sixteen items with the
 * real ones at indices 3 through 12. The padding matches the beauty list, where the first real
 * item also sits at index 3.
 */
package com.garreza.lib_face_unity.datasource

import com.garreza.lib_face_unity.R
import com.garreza.lib_face_unity.model.EstheticsCategoryAdapterModel
import com.garreza.lib_face_unity.model.enums.EstheticsTypeEnum

class EstheticsCategoryDataSource {

    companion object {

        /**
         * Placeholder with 0 for both resource ids and EstheticsTypeEnum.NONE; each call returns a
         * separate object, so padding entries never alias each other.
         */
        private fun createEmptyModel(): EstheticsCategoryAdapterModel {
            return EstheticsCategoryAdapterModel(0, EstheticsTypeEnum.NONE, 0)
        }

        /**
         * Returns a fresh ArrayList per call, exposed as a read-only List; positions follow
         * insertion order, e.g. cheek thinning at 3, forehead at 8, nose at 9 and long nose at 12.
         */
        fun buildCategories(): List<EstheticsCategoryAdapterModel> {
            val arrayList = ArrayList<EstheticsCategoryAdapterModel>()

            // empty entries pad both ends of the list
            arrayList.add(createEmptyModel())
            arrayList.add(createEmptyModel())
            arrayList.add(createEmptyModel())
            // First real entry, index 3, right after the three leading placeholders.
            arrayList.add(
                EstheticsCategoryAdapterModel(
                    R.string.beauty_cheek_thinning,
                    EstheticsTypeEnum.CHEEK_THINNING_INTENSITY,
                    R.drawable.icon_esthetics_cheek_thinning
                )
            )
            arrayList.add(
                EstheticsCategoryAdapterModel(
                    R.string.beauty_cheek_v,
                    EstheticsTypeEnum.CHEEK_V_INTENSITY,
                    R.drawable.icon_esthetics_cheek_v
                )
            )
            arrayList.add(
                EstheticsCategoryAdapterModel(
                    R.string.beauty_cheek_narrow,
                    EstheticsTypeEnum.CHEEK_NARROW_INTENSITY,
                    R.drawable.icon_esthetics_narrow
                )
            )
            arrayList.add(
                EstheticsCategoryAdapterModel(
                    R.string.beauty_cheek_short,
                    EstheticsTypeEnum.CHEEK_SHORT_INTENSITY,
                    R.drawable.icon_esthetics_cheek_short
                )
            )

            // Eye enlarging lands at index 7, the middle of the ten real entries.
            arrayList.add(
                EstheticsCategoryAdapterModel(
                    R.string.beauty_eye_enlarging,
                    EstheticsTypeEnum.EYE_ENLARGING_INTENSITY,
                    R.drawable.icon_esthetics_enlarge_eye_level
                )
            )

            arrayList.add(
                EstheticsCategoryAdapterModel(
                    R.string.beauty_forehead,
                    EstheticsTypeEnum.FOREHEAD_INTENSITY,
                    R.drawable.icon_esthetics_forehead
                )
            )
            arrayList.add(
                EstheticsCategoryAdapterModel(
                    R.string.beauty_nose,
                    EstheticsTypeEnum.NOSE_INTENSITY,
                    R.drawable.icon_esthetics_nose
                )
            )
            arrayList.add(
                EstheticsCategoryAdapterModel(
                    R.string.beauty_mouth,
                    EstheticsTypeEnum.MOUTH_INTENSITY,
                    R.drawable.icon_esthetics_mouth
                )
            )

            arrayList.add(
                EstheticsCategoryAdapterModel(
                    R.string.beauty_eye_space,
                    EstheticsTypeEnum.EYE_SPACE_INTENSITY,
                    R.drawable.icon_esthetics_eye_space
                )
            )

            // Last real entry, index 12; appending a new type here leaves every earlier index
            // unchanged, while inserting above it shifts them.
            arrayList.add(
                EstheticsCategoryAdapterModel(
                    R.string.beauty_long_nose,
                    EstheticsTypeEnum.LONG_NOSE_INTENSITY,
                    R.drawable.icon_esthetics_long_nose
                )
            )

            // Trailing placeholders occupy indices 13 to 15, so the list size is 16.
            arrayList.add(createEmptyModel())
            arrayList.add(createEmptyModel())
            arrayList.add(createEmptyModel())

            return arrayList
        }
    }

}
