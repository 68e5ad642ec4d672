package com.lordavex.who.ui.optionbottomsheet

/**
 * Told by [MenuOptionBottomSheet] which option the user tapped.
 */
interface MenuOptionSelectListener {
    fun onMenuOptionSelected(menuOptionItem: MenuOptionItem)
}
