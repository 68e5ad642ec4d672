/*
 * Holds the notification list as LiveData. setNotifications replaces the whole list and must be
 * called on the main thread. Observers read it through the read-only notifications property.
 */
package com.lordavex.who.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lordavex.who.api.APINotification
import com.lordavex.who.core.uicontainer.base.BaseViewModel

class NotificationsViewModel : BaseViewModel() {
    private val _notifications = MutableLiveData<List<APINotification>>()
    val notifications: LiveData<List<APINotification>> get() = _notifications

    fun setNotifications(notifications: List<APINotification>) {
        _notifications.value = notifications
    }
}
