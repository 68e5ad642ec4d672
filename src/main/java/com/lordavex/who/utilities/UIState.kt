/*
 * UI state base with optional data and message, plus Success, Error and Loading variants.
 */
package com.lordavex.who.utilities

abstract class UIState<T>(val data: T? = null, val message: String? = null) {
    class Success<T: Any>(): UIState<T>()
    class Error<T: Any>(): UIState<T>()
    class Loading<T: Any>(): UIState<T>()
}
