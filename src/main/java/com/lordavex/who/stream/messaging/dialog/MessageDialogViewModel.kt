/*
 * Requests a translation for one chat message and reports the outcome to observers through one
 * LiveData of events. translateMessage launches in viewModelScope, so the work is cancelled with
 * the ViewModel, and each value or failure from the use case's flow is posted as an event.
 */
package com.lordavex.who.stream.messaging.dialog

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.extension.extractFunctionError
import com.lordavex.who.domain.usecase.livestream.TranslateMessageParam
import com.lordavex.who.domain.usecase.livestream.TranslateMessageUseCase
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LiveStreamEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
class MessageDialogViewModel @Inject internal constructor(
    val application: Application,
    private val translateMessageUseCase: TranslateMessageUseCase) : ViewModel() {


    private val _event = MutableLiveData<Event<EventType>>()
    val event: LiveData<Event<EventType>>
        get() = _event



     fun translateMessage (messageId: String){
        viewModelScope.launch {
            // messageId must parse as an Int. This conversion runs before the flow, so only
            // failures raised inside the use case's flow reach the catch below.
            val param = TranslateMessageParam(messageId.toInt())
            translateMessageUseCase.invoke(param)
                .catch { cause ->
                    _event.postValue(Event(LiveStreamEvent.StreamError(cause.extractFunctionError())))
                }.collect {
                    _event.postValue(Event(LiveStreamEvent.TranslatedMessage(it)))
                }
        }
    }

}
