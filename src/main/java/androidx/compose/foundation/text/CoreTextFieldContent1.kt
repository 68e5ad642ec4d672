/*
 * Emits the given inner text field composable as is, with no surrounding wrapper.
 */
package androidx.compose.foundation.text

import androidx.compose.runtime.Composable

@Composable
internal fun CoreTextFieldContent(
    innerTextField: @Composable () -> Unit
) {
    innerTextField()
}
