/*
 * Empty holder: the constructor is private and the companion declares nothing.
 */
package com.lordavex.who.ui.profileselection.page

class LanguageSelectionFragmentDirections private constructor() {
    companion object
}
