/*
 * Supplies the seven makeup categories in a fixed order, each pairing a string resource and a
 * preview drawable with a MakeupCategoryEnum value. Unlike the beauty and face-shape lists it has
 * no placeholder padding, so index 0 is lipstick and index 6 is eye pupil.
 */
package com.garreza.lib_face_unity.datasource

import com.garreza.lib_face_unity.R
import com.garreza.lib_face_unity.model.MakeupCategoriesAdapterModel
import com.garreza.lib_face_unity.model.enums.MakeupCategoryEnum

class MakeupCategoriesDataSource {

    companion object {

        /**
         * Builds a new seven-item list per call; the constructor arguments here run text, icon,
         * enum, which differs from the text, enum, icon order used by the other category models.
         */
        fun buildCategories(): List<MakeupCategoriesAdapterModel> {
            val arratList = ArrayList<MakeupCategoriesAdapterModel>()
            // The lipstick preview is lip_fog, the same drawable found at index 4 of
            // MakeupCategoryDataSource.getLipIcons.
            arratList.add(
                MakeupCategoriesAdapterModel(
                    R.string.beauty_lip_stick,
                    R.drawable.icon_makeup_lip_fog,
                    MakeupCategoryEnum.LIP_STICK
                )
            )
            // Every preview icon from here on is the _01 drawable of the matching icon list in
            // MakeupCategoryDataSource.
            arratList.add(
                MakeupCategoriesAdapterModel(
                    R.string.beauty_blusher,
                    R.drawable.icon_makeup_blush_01,
                    MakeupCategoryEnum.BLUSHER
                )
            )
            arratList.add(
                MakeupCategoriesAdapterModel(
                    R.string.beauty_eye_brow,
                    R.drawable.icon_makeup_eyebrow_01,
                    MakeupCategoryEnum.EYE_BROW
                )
            )
            arratList.add(
                MakeupCategoriesAdapterModel(
                    R.string.beauty_eye_shadow,
                    R.drawable.icon_makeup_eyeshadow_01,
                    MakeupCategoryEnum.EYE_SHADOW
                )
            )
            arratList.add(
                MakeupCategoriesAdapterModel(
                    R.string.beauty_eye_liner,
                    R.drawable.icon_makeup_eyeliner_01,
                    MakeupCategoryEnum.EYE_LINER
                )
            )
            arratList.add(
                MakeupCategoriesAdapterModel(
                    R.string.beauty_eye_lash,
                    R.drawable.icon_makeup_eyelash_01,
                    MakeupCategoryEnum.EYE_LASH
                )
            )
            arratList.add(
                MakeupCategoriesAdapterModel(
                    R.string.beauty_eye_pupil,
                    R.drawable.icon_makeup_eyepupil_01,
                    MakeupCategoryEnum.EYE_PUPIL
                )
            )
            return arratList
        }
    }

}
