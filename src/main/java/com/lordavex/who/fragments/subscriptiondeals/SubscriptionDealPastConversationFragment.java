/*
 * Page showing how many people liked the user. getInstance stores the count in the arguments
 * bundle, onCreate reads it back, and onCreateView shows the number plus a singular or numbered
 * sentence.
 */
package com.lordavex.who.fragments.subscriptiondeals;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public class SubscriptionDealPastConversationFragment extends Fragment {

    public static final String BUNDLE_KEY_LIKED_COUNT_ID = "BUNDLE_KEY_LIKED_COUNT_ID";

    /**
     * Stays 0 when there is no arguments bundle, because Bundle.getInt defaults to 0 for a missing
     * key.
     */
    private int count;

    public static SubscriptionDealPastConversationFragment getInstance(final Context context, final int count) {
        SubscriptionDealPastConversationFragment fragment = (SubscriptionDealPastConversationFragment) SubscriptionDealPastConversationFragment.instantiate(context, SubscriptionDealPastConversationFragment.class.getName());
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_LIKED_COUNT_ID, count);
        fragment.setArguments(args);
        return fragment;
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if(bundle!= null){
            count = bundle.getInt(BUNDLE_KEY_LIKED_COUNT_ID);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_subscription_liked_person, container, false);
        final WhoTextView textViewPersonLikedCount = v.findViewById(R.id.textview_count);
        textViewPersonLikedCount.setText(String.valueOf(count));

        final WhoTextView textViewPersonLikedCountInfo = v.findViewById(R.id.textview_count_info);
        // Only a count of exactly 1 uses the singular text; any other value, 0 included, is
        // formatted in, e.g. 3 gives the numbered sentence with 3.
        textViewPersonLikedCountInfo.setText((count == 1 ? getString(R.string.singular_person_liked_you) : String.format(getString(R.string.numbered_person_liked_you), count)));

        return v;
    }


}
