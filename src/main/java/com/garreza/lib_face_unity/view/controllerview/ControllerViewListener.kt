package com.garreza.lib_face_unity.view.controllerview

import com.garreza.lib_face_unity.model.enums.BottomSheetFilterButtonTypeEnum

/**
 * Events from the beauty, face-shape and makeup panels to the view that hosts them.
 */
interface ControllerViewListener {
    /** An effect was switched on or off. */
    fun onChangeStatus()

    /** The panel's back arrow was pressed. */
    fun onClickedBackButton()

    /** The panel's reset text was pressed; the host asks for confirmation. */
    fun onResetButton(type: BottomSheetFilterButtonTypeEnum)
}
