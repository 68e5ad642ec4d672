/*
 * Holds settings for a cancel dialog: three visibility flags and five text fields, starting as
 * false or empty strings.
 */
package com.lordavex.who.ui.premiummedia.page

import com.lordavex.who.core.uicontainer.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PremiumMediaCancelViewModel
  @Inject
  constructor() : BaseViewModel() {
    var shouldShowCancelInfo = false
    var shouldShowCloseButton = false
    var shouldShowHiddenCancelButton = false
    var dialogTitle: String = ""
    var dialogInfo: String = ""
    var positiveButton: String = ""
    var negativeButton: String = ""
    var cancelInfo: String = ""
  }
