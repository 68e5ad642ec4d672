package com.lordavex.who.utilities

interface KeyboardVisibilityListener {
    /**
     * height is the keyboard height in pixels.
     */
    fun onKeyboardShow(height: Int)
    fun onKeyboardHide()
}
