/*
 * Shows the account settings screen: the fragment hands itself to its data-bound layout, shows or
 * dismisses a progress dialog as the view model's loading state changes, and confirms account
 * deletion in a custom dialog before calling the view model.
 */
package com.lordavex.who.ui.accountsettings

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lordavex.who.R
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.uicontainer.base.BaseFragment
import com.lordavex.who.customviews.GenericProgressDialog
import com.lordavex.who.customviews.WhoButton
import com.lordavex.who.databinding.FragmentAccountSettingsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountSettingsFragment : Hilt_AccountSettingsFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not keep a
     * destroyed view hierarchy alive.
     */
    private var binding: FragmentAccountSettingsBinding? = null
    private val viewModel: AccountSettingsViewModel by viewModels()

    companion object {
        const val TAG = "AccountSettingsFragment"

        fun newInstance() = AccountSettingsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAccountSettingsBinding.inflate(inflater, container, false)
        // Sets the layout's fragment variable, so bindings in the layout can reach this fragment's
        // public methods.
        binding?.fragment = this
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        // True shows the progress dialog and false dismisses it, so each loading change in the
        // view model shows up on screen.
        collectInFragment(viewModel.loadingState) { isLoading ->
            if (isLoading) {
                GenericProgressDialog.show(context)
            } else {
                GenericProgressDialog.dismiss()
            }
        }
    }

    /**
     * Delegates to the activity's back dispatcher and does nothing when the fragment has no
     * activity.
     */
    fun onUpButtonClicked() = activity?.onBackPressedDispatcher?.onBackPressed()

    // Show custom delete account confirmation dialog
    fun onDeleteAccountClicked() {
        val dialogView = View.inflate(context, R.layout.custom_dialog_delete_account, null)
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        dialogView.findViewById<WhoButton>(R.id.btn_cancel)?.setOnClickListener {
            alertDialog.dismiss()
        }
        dialogView.findViewById<WhoButton>(R.id.btn_delete)?.setOnClickListener {
            // The delete request starts before the dialog closes, and the click does not wait for
            // it to finish.
            viewModel.deleteAccount()
            alertDialog.dismiss()
        }
        alertDialog.show()
    }
}
