/*
 * Reports whether the device runs API level 33 (TIRAMISU) or higher.
 */
package com.lordavex.who.ui.permission.model

import android.os.Build

fun isAndroid13OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
