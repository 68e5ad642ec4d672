/*
 * Helpers that build and show AppCompat alert dialogs, each returning without showing anything
 * when the context or activity is null. showAlert is the shared builder that showOkDialog and
 * showPermissionRationale pass their texts and listeners to. showOptionsDialog and
 * showChoiceDialog build list dialogs directly and report the chosen row through a callback.
 */
package com.lordavex.who.core.extension

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.lordavex.who.R
import com.lordavex.who.ui.permission.model.PermissionType

fun showAlert(
  context: Context?,
  title: String? = null,
  message: String? = null,
  positiveText: String? = null,
  positiveListener: DialogInterface.OnClickListener? = null,
  negativeText: String? = null,
  negativeListener: DialogInterface.OnClickListener? = null
) {
  context ?: return

  val builder = AlertDialog.Builder(context).apply {
    setTitle(title)
    setMessage(message)
    // Back presses and outside taps do not close this dialog, so it closes only through one of its
    // buttons.
    setCancelable(false)
    setPositiveButton(positiveText, positiveListener)
    setNegativeButton(negativeText, negativeListener)
  }

  builder.create().show()
}

fun showOptionsDialog(
  context: Context?,
  title: String? = null,
  message: String? = null,
  buttons: Array<String>,
  cancelable: Boolean = true,
  onCancel: (() -> Unit)? = null,
  onOptionSelected: (Int) -> Unit
) {
  context ?: return

  AlertDialog.Builder(context).apply {
    title?.let { this.setTitle(it) }
    message?.let { this.setMessage(it) }
    setCancelable(cancelable)
    setItems(buttons) { _, i ->
      onOptionSelected(i)
    }

    // The cancel callback is attached only when the dialog can be cancelled at all.
    if (cancelable)
      setOnCancelListener { onCancel?.invoke() }

    create().show()
  }
}

fun showOkDialog(activity: Activity?, message: String?, finishOnClick: Boolean) {
  activity ?: return

  val okay = activity.getString(R.string.Okay)
  showAlert(
    context = activity,
    message = message,
    positiveText = okay,
    positiveListener = { _, _ ->
      if (finishOnClick)
        activity.finish()
    }
  )
}

fun showChoiceDialog(
  context: Context?,
  @StringRes titleResId: Int,
  @StringRes optionsResId: IntArray,
  onOptionSelected: (Int) -> Unit
) {
  context ?: return

  val options = optionsResId
    .map { context.getString(it) }
    .toTypedArray()

  // Dismissal also fires after a row is tapped, so this flag keeps the dismiss listener from
  // reporting a second, empty choice.
  var optionSelected = false

  AlertDialog.Builder(context)
    .setTitle(titleResId)
    .setItems(options) { _, i ->
      optionSelected = true
      // The callback receives the string resource ID, not the row index. With optionsResId [A, B],
      // tapping the second row passes B.
      optionsResId.getOrNull(i)?.let(onOptionSelected)
    }
    .setOnDismissListener {
      // -1 tells the caller that the dialog closed without any option being chosen.
      if (!optionSelected)
        onOptionSelected(-1)
    }
    .show()
}

fun showPermissionRationale(
  context: Context?,
  activity: Activity,
  permissionType: PermissionType
) {
  context ?: return

  // Permission types not listed here get a null message, so the dialog shows only the title and
  // buttons.
  val message = when(permissionType) {
    PermissionType.READ_MEDIA_IMAGES,
    PermissionType.READ_MEDIA_VIDEO -> context.getString(R.string.gallery_permission_rational)

    PermissionType.MICROPHONE -> context.getString(R.string.permission_mic_go_to_settings)
    PermissionType.CAMERA -> context.getString(R.string.permission_camera_go_to_settings)
    else -> null
  }
  val title = context.getString(R.string.error_cap)
  val positiveText = context.getString(R.string.Yes)
  val negativeText = context.getString(R.string.later)

  showAlert(
    context = context,
    title = title,
    message = message,
    positiveText = positiveText,
    positiveListener = { _, _ ->
      activity.openAppSettings()
    },
    negativeText = negativeText,
    negativeListener = { dialog, _ ->
      dialog.dismiss()
    }
  )
}
