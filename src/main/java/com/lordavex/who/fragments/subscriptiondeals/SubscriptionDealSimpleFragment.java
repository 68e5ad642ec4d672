/*
 * Shows a fixed layout with no logic of its own. getInstance stores the layout resource id in the
 * argument bundle, and onCreateView inflates it from there, so the id survives the fragment being
 * recreated.
 */
package com.lordavex.who.fragments.subscriptiondeals;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Plain fragment with no injection: a subscription deal page that only shows the layout passed in.
 */
public class SubscriptionDealSimpleFragment extends Fragment {

    public static final String BUNDLE_KEY_LAYOUT_RES_ID = "BUNDLE_KEY_LAYOUT_RES_ID";

    public static SubscriptionDealSimpleFragment getInstance(final Context context, @LayoutRes final int layoutResId) {
        SubscriptionDealSimpleFragment fragment = (SubscriptionDealSimpleFragment) SubscriptionDealSimpleFragment.instantiate(context, SubscriptionDealSimpleFragment.class.getName());
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_LAYOUT_RES_ID, layoutResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when the fragment was built without arguments. A missing key
        // reads as 0, which is not a layout id, so inflation then fails.
        return inflater.inflate(requireArguments().getInt(BUNDLE_KEY_LAYOUT_RES_ID), container, false);
    }
}
