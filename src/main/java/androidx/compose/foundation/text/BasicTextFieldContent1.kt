/*
 * Composes the passed inner text field unchanged, adding no layout, decoration or state.
 */
package androidx.compose.foundation.text

import androidx.compose.runtime.Composable

@Composable
internal fun BasicTextFieldContent(
    innerTextField: @Composable () -> Unit
) {
    innerTextField()
}
