/*
 * Hilt-injected view model for the inbox tab screen, adding nothing to BaseViewModel.
 */
package com.lordavex.who.ui.main.inbox.conversationtab

import com.lordavex.who.core.uicontainer.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class InboxTabViewModel @Inject constructor(
) : BaseViewModel()
