/*
 * Shows a dialog about VIP unlimited messages, with its "new feature" badge always made visible.
 * The dialog puts itself into the binding, and its two public click methods share
 * handleAndDismiss, which records in key-value storage that the popup has been shown and then
 * dismisses it. The all-privileges action also opens VipPrivilegesActivity. A touch outside the
 * dialog does not cancel it.
 */
package com.lordavex.who.ui.vip

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lordavex.who.R
import com.lordavex.who.core.extension.show
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.DialogVipUnlimitedMessagesInfoPopupBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VipUnlimitedMessagesInfoPopup : Hilt_VipUnlimitedMessagesInfoPopup<DialogVipUnlimitedMessagesInfoPopupBinding>() {


    companion object {
        const val TAG = "VipUnlimitedMessagesInfoPopup"
    }



    override val layoutResId: Int = R.layout.dialog_vip_unlimited_messages_info_popup
    override val canceledOnTouchOutside: Boolean = false


    @Inject lateinit var keyValueStorage: KeyValueStorage


    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate, so the dialog is created with the
        // transparent-background style.
        setStyle(STYLE_NORMAL, R.style.DialogTransparentBackground)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.layoutNewVipFeature?.layoutNewFeature?.let { it.show() }
    }

    override fun initBinding() {
        super.initBinding()
        // Places this dialog into the binding's dialog variable, so the layout can reach its click
        // methods.
        binding?.dialog = this
    }

    fun onCloseClicked() {
        handleAndDismiss()
    }

    fun onAllPrivilegesClicked() {
        // The dialog is dismissed first, and the activity is then started from this fragment's
        // activity reference.
        handleAndDismiss()
        navigateToVipPrivileges()
    }

    private fun handleAndDismiss() {
        keyValueStorage.setVipUnlimitedMessagesPopupShown(true)
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    private fun navigateToVipPrivileges() {
        // If the fragment is no longer attached to an activity, navigation is skipped without any
        // message.
        val activity = activity ?: return
        startActivity(Intent(activity, VipPrivilegesActivity::class.java))
    }
}
