/*
 * Supplies, per makeup category, an ordered list of drawable resource ids for the style choices.
 * Every list has the same shape: three -1 sentinels, ic_makeup_none, the category's style
 * drawables, then three more -1 sentinels. The none entry therefore always sits at index 3, and
 * the k-th style drawable, counting from 0, sits at index k + 4.
 */
package com.garreza.lib_face_unity.datasource

import com.garreza.lib_face_unity.R

class MakeupCategoryDataSource {

    companion object {

        // -1 entries pad both ends of each icon list
        fun getBlushIcons(): List<Int> {
            // Four blush styles give 3 + 1 + 4 + 3 = 11 entries; the last real drawable, blush_04,
            // is at index 7.
            val arrayList = ArrayList<Int>()
            // -1 differs from every generated resource id, so a sentinel can be told from a
            // drawable by its value alone; each call returns a new list.
            arrayList.add(-1)
            arrayList.add(-1)
            arrayList.add(-1)
            arrayList.add(R.drawable.ic_makeup_none)
            arrayList.add(R.drawable.icon_makeup_blush_01)
            arrayList.add(R.drawable.icon_makeup_blush_02)
            arrayList.add(R.drawable.icon_makeup_blush_03)
            arrayList.add(R.drawable.icon_makeup_blush_04)
            arrayList.add(-1)
            arrayList.add(-1)
            arrayList.add(-1)
            return arrayList;
        }

        /**
         * Same layout as blush: eleven entries, with eyebrow_01 through eyebrow_04 at indices 4 to
         * 7.
         */
        fun getEyebrowIcons(): List<Int> {
            val arr = ArrayList<Int>()
            arr.add(-1)
            arr.add(-1)
            arr.add(-1)
            arr.add(R.drawable.ic_makeup_none)
            arr.add(R.drawable.icon_makeup_eyebrow_01)
            arr.add(R.drawable.icon_makeup_eyebrow_02)
            arr.add(R.drawable.icon_makeup_eyebrow_03)
            arr.add(R.drawable.icon_makeup_eyebrow_04)
            arr.add(-1)
            arr.add(-1)
            arr.add(-1)
            return arr
        }

        /**
         * Six lash styles make 13 entries; the trailing -1 run begins at index 10.
         */
        fun getEyelashIcons(): List<Int> {
            val arr = ArrayList<Int>()
            arr.add(-1)
            arr.add(-1)
            arr.add(-1)
            arr.add(R.drawable.ic_makeup_none)
            arr.add(R.drawable.icon_makeup_eyelash_01)
            arr.add(R.drawable.icon_makeup_eyelash_02)
            arr.add(R.drawable.icon_makeup_eyelash_03)
            arr.add(R.drawable.icon_makeup_eyelash_04)
            arr.add(R.drawable.icon_makeup_eyelash_05)
            arr.add(R.drawable.icon_makeup_eyelash_06)
            arr.add(-1)
            arr.add(-1)
            arr.add(-1)
            return arr
        }

        /**
         * Same layout as the eyelash list: 13 entries, with styles at indices 4 to 9.
         */
        fun getEyelinerIcons(): List<Int> {
            val arr = ArrayList<Int>()
            arr.add(-1)
            arr.add(-1)
            arr.add(-1)
            arr.add(R.drawable.ic_makeup_none)
            arr.add(R.drawable.icon_makeup_eyeliner_01)
            arr.add(R.drawable.icon_makeup_eyeliner_02)
            arr.add(R.drawable.icon_makeup_eyeliner_03)
            arr.add(R.drawable.icon_makeup_eyeliner_04)
            arr.add(R.drawable.icon_makeup_eyeliner_05)
            arr.add(R.drawable.icon_makeup_eyeliner_06)
            arr.add(-1)
            arr.add(-1)
            arr.add(-1)
            return arr
        }

        /**
         * Eight pupil drawables follow the none entry, making this the longest list at 15 entries,
         * with real styles at indices 4 to 11.
         */
        fun getEyePupilIcons(): List<Int> {
            val arr = ArrayList<Int>()
            arr.add(-1)
            arr.add(-1)
            arr.add(-1)
            arr.add(R.drawable.ic_makeup_none)

            arr.add(R.drawable.icon_makeup_eyepupil_01)
            arr.add(R.drawable.icon_makeup_eyepupil_03)
            arr.add(R.drawable.icon_makeup_eyepupil_04)
            arr.add(R.drawable.icon_makeup_eyepupil_05)
            arr.add(R.drawable.icon_makeup_eyepupil_06)
            arr.add(R.drawable.icon_makeup_eyepupil_07)
            arr.add(R.drawable.icon_makeup_eyepupil_08)
            arr.add(R.drawable.icon_makeup_eyepupil_09)

            arr.add(-1)
            arr.add(-1)
            arr.add(-1)
            return arr
        }

        /**
         * Six eyeshadow styles give 13 entries in total, with trailing sentinels at indices 10 to
         * 12.
         */
        fun getEyeshadowIcons(): List<Int> {
            val arr = ArrayList<Int>()
            arr.add(-1)
            arr.add(-1)
            arr.add(-1)
            arr.add(R.drawable.ic_makeup_none)
            arr.add(R.drawable.icon_makeup_eyeshadow_01)
            arr.add(R.drawable.icon_makeup_eyeshadow_02)
            arr.add(R.drawable.icon_makeup_eyeshadow_03)
            arr.add(R.drawable.icon_makeup_eyeshadow_04)
            arr.add(R.drawable.icon_makeup_eyeshadow_05)
            arr.add(R.drawable.icon_makeup_eyeshadow_06)
            arr.add(-1)
            arr.add(-1)
            arr.add(-1)
            return arr
        }

        /**
         * Five lip drawables give 12 entries; index 4 is lip_fog, the drawable
         * MakeupCategoriesDataSource uses as the lipstick category icon.
         */
        fun getLipIcons(): List<Int> {
            val arrayList = ArrayList<Int>()
            arrayList.add(-1)
            arrayList.add(-1)
            arrayList.add(-1)
            arrayList.add(R.drawable.ic_makeup_none)
            arrayList.add(R.drawable.icon_makeup_lip_fog)
            arrayList.add(R.drawable.icon_makeup_lip_moist)
            arrayList.add(R.drawable.icon_makeup_lip_water)
            arrayList.add(R.drawable.icon_makeup_lip_pearl)
            arrayList.add(R.drawable.icon_makeup_lip_beitelip)
            arrayList.add(-1)
            arrayList.add(-1)
            arrayList.add(-1)
            return arrayList
        }
    }


}
