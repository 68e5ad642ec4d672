/*
 * Empty holder: the constructor is private and the companion declares nothing.
 */
package com.lordavex.who.ui.profileselection.page

class NameSelectionFragmentDirections private constructor() {
    companion object
}
