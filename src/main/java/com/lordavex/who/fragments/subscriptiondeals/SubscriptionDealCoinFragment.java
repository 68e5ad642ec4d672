/*
 * Subscription page showing how many coins subscribers get. Hilt fills the A/B manager and session
 * manager on attach, before onCreateView runs. onCreateView reads the welcome settings and picks a
 * wording from the subscription variant and the popularity flag.
 */
package com.lordavex.who.fragments.subscriptiondeals;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lordavex.who.R;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AppSessionManager;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class SubscriptionDealCoinFragment extends Hilt_SubscriptionDealCoinFragment {

    @Inject
    APIABManager apiAbManager;
    @Inject
    AppSessionManager appSessionManager;

    /**
     * Builds the fragment through Fragment.instantiate with no arguments bundle.
     */
    public static SubscriptionDealCoinFragment getInstance(final Context context, final int position) {
        return (SubscriptionDealCoinFragment) SubscriptionDealCoinFragment.instantiate(context, SubscriptionDealCoinFragment.class.getName());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_subscription_coin, container, false);
        WhoTextView textViewCoinInfo = v.findViewById(R.id.textview_coin_info);
        final APIWelcomeSettings welcomeSettings = appSessionManager.getWelcomeSettings();
        // The text stays as laid out when there is no activity, no welcome settings, or zero coins
        // for subscribers.
        if(getActivity() != null && welcomeSettings != null && welcomeSettings.getCoinsForSubscribers() != 0) {
            // Variant 1 uses the coins wording when popularity UI is ignored and the subscribers
            // wording otherwise; variant 2 always uses the coins wording; any other variant leaves
            // the layout text.
            if(getContext() != null && apiAbManager.getSubscriptionVariant(getContext()) == 1) {
                if(welcomeSettings.isIgnorePopularityUi()) {
                    // The coin count fills the string's placeholder; for example, 50 coins yields
                    // the coins wording with 50 inserted.
                    textViewCoinInfo.setText(String.format(getString(R.string.subscription_deal_coin_view_desc_coins), welcomeSettings.getCoinsForSubscribers()));
                } else {
                    textViewCoinInfo.setText(String.format(getString(R.string.subscription_deal_coin_view_desc_subs), welcomeSettings.getCoinsForSubscribers()));
                }
            } else if(getContext() != null && apiAbManager.getSubscriptionVariant(getContext()) == 2){
                textViewCoinInfo.setText(String.format(getString(R.string.subscription_deal_coin_view_desc_coins), welcomeSettings.getCoinsForSubscribers()));
            }
        }
        return v;
    }
}
