/*
 * Calls the inner text field slot directly, exactly as BasicTextFieldContent does.
 */
package androidx.compose.foundation.text

import androidx.compose.runtime.Composable

@Composable
internal fun BasicTextFieldContent2(
    innerTextField: @Composable () -> Unit
) {
    innerTextField()
}
