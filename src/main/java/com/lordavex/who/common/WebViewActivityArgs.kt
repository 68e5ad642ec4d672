/*
 * Holds the two navigation arguments of a web view screen, a URL and a toolbar-editable flag, and
 * converts them to and from a Bundle or a SavedStateHandle under the keys "url" and
 * "isToolBarEditable". The to-methods always write both keys. The from-methods fill a missing key
 * with the constructor's defaults, so a round trip keeps the values, and they throw
 * IllegalArgumentException when a key is present but holds null.
 */
package com.lordavex.who.common

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The url default is the four-character text "null", not a null reference, so an absent url still
 * gives a non-null String that callers must tell apart from a real address.
 */
data class WebViewActivityArgs(
    val url: String = "null",
    val isToolBarEditable: Boolean = true
) : NavArgs {

    @Suppress("CanBeVal")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("url", this.url)
        __result.putBoolean("isToolBarEditable", this.isToolBarEditable)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["url"] = this.url
        __result["isToolBarEditable"] = this.isToolBarEditable
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewActivityArgs {

            val _url : String?
            bundle.setClassLoader(WebViewActivityArgs::class.java.classLoader)
            if(bundle.containsKey("url")) {
                _url = bundle.getString("url")
                if(_url == null){
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                _url = "null"
            }
            val _isToolBarEditable : Boolean
            if (bundle.containsKey("isToolBarEditable")) {
                // getBoolean returns a primitive, so unlike fromSavedStateHandle this path needs
                // no null check. Only a missing key falls back to true.
                _isToolBarEditable = bundle.getBoolean("isToolBarEditable")
            } else {
                _isToolBarEditable = true
            }
            return WebViewActivityArgs(
                _url,
                _isToolBarEditable
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewActivityArgs {

            val _url : String?
            if (savedStateHandle.contains("url")) {
                _url = savedStateHandle["url"]
                if (_url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                _url = "null"
            }
            val _isToolBarEditable : Boolean?
            if (savedStateHandle.contains("isToolBarEditable")) {
                _isToolBarEditable = savedStateHandle["isToolBarEditable"]
                // A present key holding null is rejected rather than defaulted. For example,
                // handle["isToolBarEditable"] = null throws, while an absent key gives true.
                if (_isToolBarEditable == null) {
                    throw IllegalArgumentException("Argument \"isToolBarEditable\" of type boolean does not support null values")
                }
            } else {
                _isToolBarEditable = true
            }
            return WebViewActivityArgs(
                _url,
                _isToolBarEditable
            )
        }
    }
}
