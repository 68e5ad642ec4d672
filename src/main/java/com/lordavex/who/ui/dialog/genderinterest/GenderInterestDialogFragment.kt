/*
 * Shows a gender-interest dialog that cannot be cancelled, drawn full width over a transparent
 * window. On view creation it reads the showFemalePreference argument into the view model. It also
 * subscribes to the activity-scoped MainViewModel, which forwards activity results with request
 * code 186. Events from the view model lead to subscription, payment-error or purchase screens, to
 * coin-info updates, or to a coin-depleted check. A subscription that returns RESULT_OK sets
 * gender interest 0.
 */
package com.lordavex.who.ui.dialog.genderinterest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.lordavex.who.R
import com.lordavex.who.activities.SubscriptionActivity
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity
import com.lordavex.who.api.APISubscriptionError
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentGenderInterestDialogBinding
import com.lordavex.who.ui.main.MainActivity
import com.lordavex.who.ui.main.MainViewModel
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GenderInterestDialogFragment : Hilt_GenderInterestDialogFragment<GenderInterestViewModel, GenderInterestState, FragmentGenderInterestDialogBinding>() {

    /**
     * Builds the subscription intent used in navigateToSubscription.
     */
    @Inject
    lateinit var apiAbManager: APIABManager

    override val layoutResId: Int = R.layout.fragment_gender_interest_dialog
    /**
     * Shared with the host activity and used here only to receive forwarded activity results.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var subscriptionLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers must be registered before the fragment is started, so registration belongs in
        // onCreate.
        setSubscriptionLauncher()
    }

    override fun onStart() {
        super.onStart()
        // Set here as well as in onViewCreated, so back presses and outside touches never close
        // the dialog.
        this.isCancelable = false
        dialog?.window?.apply {
            setBackgroundDrawableResource(com.lordavex.who.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.isCancelable = false
        collectMainViewModelEvent()
        // A missing bundle and a missing key both yield false.
        val showFemalePreference = arguments?.getBoolean("showFemalePreference", false) ?: false
        viewModel.setDialogUi(showFemalePreference)
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is GenderInterestEvent.NavigateToSubscription -> navigateToSubscription(event.subscriptionError)
            is GenderInterestEvent.NavigateToSubscriptionPayment -> navigateToSubscriptionPayment(event.status)
            is GenderInterestEvent.UpdateInfoFromAPICoinInfo -> APIWelcomeSettings.applyCoinInfoToSettings(event.coinInfo, activity)
            is GenderInterestEvent.CheckForCoinDepletedDialog -> checkForCoinDepletedDialog(event.currentMatchCount, event.userCoin)
            is GenderInterestEvent.NavigateToPurchase -> goToPurchase()
        }
    }

    private fun checkForCoinDepletedDialog(currentMatchCount: Int?, userCoin: Long) {
        // Example: with currentMatchCount 5 and userCoin 3, 3 < 5 and the dialog shows. A null
        // count or a host that is not MainActivity shows nothing.
        if (currentMatchCount != null && userCoin < currentMatchCount && activity is MainActivity) {
            val nextLivePopupAt = 0
            (activity as MainActivity).showCoinDepletedDialog("gender_selection", nextLivePopupAt)
        }
    }

    private fun collectMainViewModelEvent() {
        // Collection is tied to this fragment with Lifecycle.State.CREATED, and events that are
        // not OnActivityResult are ignored.
        collectInFragment(mainViewModel.event, Lifecycle.State.CREATED) { event ->
            when (event) {
                is ViewEvent.OnActivityResult -> {
                    // only results for the purchase request are forwarded
                    if (event.requestCode == 186) {
                        onActivityResult(event.requestCode, event.resultCode, event.data)
                    }
                }
            }
        }
    }

    private fun goToPurchase() {
        // Returns silently when detached, so requireActivity below cannot throw.
        if (activity != null) {
            val bundle = Bundle()
            // Only the bundle is filled in; the other two navigation arguments are passed as null.
            bundle.putInt("pageFrom", 19)
            requireActivity().supportFragmentManager.navigateToPurchaseActivity(
                requireActivity(),
                null,
                bundle,
                null
            )
        }
    }

    private fun navigateToSubscription(e: APISubscriptionError?) {
        // The guard keeps requireActivity from throwing when the fragment is detached.
        if (activity == null) return
        // A null error passes null offerData to the intent builder.
        val intent = apiAbManager.createSubscriptionIntent(requireActivity(), e?.offerData)
        intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 1)
        subscriptionLauncher.launch(intent)
    }

    private fun navigateToSubscriptionPayment(status: String?) {
        Intent(activity, SubscriptionPaymentErrorActivity::class.java).apply {
            // A null status is stored as a null string extra.
            putExtra("payment_status", status)
            startActivity(this)
        }
    }

    private fun setSubscriptionLauncher() {
        subscriptionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Any result code other than RESULT_OK leaves gender interest unchanged.
                    viewModel.setGenderInterest(0)
                }
            }
    }
}
