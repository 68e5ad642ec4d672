/*
 * Holds the selection state for a livestream chat-settings bottom sheet. initChatSettings loads
 * stored options into state and records which codes start selected, or dismisses the sheet when
 * nothing is stored. Each toggle in onOptionSelectionChanged works on copied options, applies the
 * selection rules, recomputes whether the selection differs from that starting set, then updates
 * state and emits the new list. On close, a changed selection is sent through the use case, the
 * options are saved locally either way, and a dismiss event follows.
 */
package com.lordavex.who.ui.optionbottomsheet.chatsettings

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.domain.usecase.livestream.SetLivestreamChatSettingsUseCase
import com.lordavex.who.model.response.ResultResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ChatSettingsViewModel @Inject internal constructor(
  private val setChatSettingsUseCase: SetLivestreamChatSettingsUseCase,
  private val keyValueStorage: KeyValueStorage
) : StateViewModel<ChatSettingsState>() {
  override val initialState: ChatSettingsState = ChatSettingsState()

  /**
   * Created with no replay, so a collector that subscribes later never receives lists emitted
   * before it subscribed.
   */
  private val _optionsSharedFlow = MutableSharedFlow<List<ChatSettingsOptions>>()
  val optionsSharedFlow = _optionsSharedFlow.asSharedFlow()

  /**
   * Mutates the given list in place. With A single-select, B and C multi-select and B selected,
   * selecting C clears only A, leaving B and C; selecting A clears all, then selects A.
   */
  private fun changeOptionSelections(
    chatOptions: MutableList<ChatSettingsOptions>,
    changedOption: ChatSettingsOptions,
    shouldBeSelected: Boolean
  ) {
    // Counted before any change, so it reflects the selection as it stood when the call was made.
    val selectedOptionsNumber = chatOptions.filter { it.isSelected }.count()

    if (shouldBeSelected) {
      if (!changedOption.isMultiSelectAllowed) {
        chatOptions.forEach { it.isSelected = false }
      } else {
        chatOptions
          .filter { !it.isMultiSelectAllowed }
          .forEach { it.isSelected = false }
      }
    } else {
      // Deny deselection if no option would remain selected
      if (selectedOptionsNumber == 1) {
        changedOption.isSelected = true
        return
      }
    }
    changedOption.isSelected = shouldBeSelected
  }

  private fun checkIsDifferentFromDefaultSelection(chatOptions: MutableList<ChatSettingsOptions>): Boolean {
    val defaultSelection: List<Int> = state.value.defaultSelectedOptionCodes.toList()
    val currentSelection = chatOptions
      .filter { it.isSelected }
      .map { it.code }

    // List equality depends on order; both lists are taken in option-list order, so they match
    // when the same codes are selected.
    return defaultSelection != currentSelection
  }

  fun initChatSettings() {
    viewModelScope.launch {
      val options = keyValueStorage.getLivestreamChatOptions()
      // A null or empty stored list leaves state untouched and closes the sheet.
      if (!options.isNullOrEmpty()) {
        val defaultSelectedOptionCodes = options
          .filter { it.isSelected }
          .map { it.code }
        updateViewState { it.copy(options = options, defaultSelectedOptionCodes = defaultSelectedOptionCodes) }
      } else {
        emitViewEventSuspend(ViewEvent.Dismiss)
      }
    }
  }

  fun onBottomSheetClose() {
    viewModelScope.launch {
      if (state.value.areSelectionsDifferentFromDefault) {
        // Selection changed send updated selection to server
        val selectedOptions = state.value.options
          .filter { it.isSelected }
          .map { it.code }
        setChatSettingsUseCase(selectedOptions)

        val chatSettingsFlow = setChatSettingsUseCase(selectedOptions)
        collect(chatSettingsFlow, false) { value: ResultResponse ->
          // No need to react to response
          if (!value.success) {
            Timber.wtf("Failed to set chat settings. Result response success = false")
          }
        }

        // Save for session on device
        keyValueStorage.setLivestreamChatOptions(state.value.options)
      } else {
        keyValueStorage.setLivestreamChatOptions(state.value.options)
      }

      emitViewEvent(ViewEvent.Dismiss)
    }
  }

  fun onOptionSelectionChanged(code: Int, shouldBeSelected: Boolean) {
    viewModelScope.launch {
      // Copies each option so the mutations below do not change the objects held in the current
      // state.
      val changedList = state.value.options
        .map { it.copy() }
        .toMutableList()
      val changedOption = changedList
        .find { it.code == code }
        ?: return@launch

      changeOptionSelections(
        chatOptions = changedList,
        changedOption = changedOption,
        shouldBeSelected = shouldBeSelected
      )
      val areSelectionsDifferentFromDefault = checkIsDifferentFromDefaultSelection(changedList)
      updateViewState {
        it.copy(
          options = changedList,
          areSelectionsDifferentFromDefault = areSelectionsDifferentFromDefault
        )
      }
      _optionsSharedFlow.emit(changedList)
    }
  }
}
