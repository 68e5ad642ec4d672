/*
 * Contract through which BottomSheetFilter reports the filter type the user picked.
 */
package com.garreza.lib_face_unity.view.bottomsheet

import com.garreza.lib_face_unity.model.enums.BottomSheetFilterButtonTypeEnum

interface BottomSheetFilterListener {
    fun onClickedTypes(typeEnum: BottomSheetFilterButtonTypeEnum)
}
