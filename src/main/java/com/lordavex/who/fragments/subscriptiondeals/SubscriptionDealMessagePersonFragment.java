/*
 * Page asking whether to message a named person, with that person's picture. getInstance puts the
 * name and image URL into the arguments bundle, and onCreate copies them into fields. onCreateView
 * then formats the name into the question and loads the picture with Glide when a URL is present.
 */
package com.lordavex.who.fragments.subscriptiondeals;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;

public class SubscriptionDealMessagePersonFragment extends Fragment {

    public static final String BUNDLE_KEY_PERSON_NAME_ID = "BUNDLE_KEY_PERSON_NAME_ID";
    /**
     * The stored key string differs from the constant's name, so read and write it only through
     * this constant.
     */
    public static final String BUNDLE_KEY_PERSON_IMAGE_URL_ID = "BUNDLE_KEY_PERSON_REAL_IMAGE_URL_ID";

    /**
     * Filled in onCreate from the arguments; both stay null when there is no bundle or a key is
     * absent.
     */
    private String personName, personRealImageURL;

    /**
     * Arguments are set before the fragment is returned, so they exist when onCreate reads them.
     */
    public static SubscriptionDealMessagePersonFragment getInstance(final Context context, final String personName, String personImageURL) {
        SubscriptionDealMessagePersonFragment fragment = (SubscriptionDealMessagePersonFragment) SubscriptionDealMessagePersonFragment.instantiate(context, SubscriptionDealMessagePersonFragment.class.getName());
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_PERSON_NAME_ID, personName);
        args.putString(BUNDLE_KEY_PERSON_IMAGE_URL_ID, personImageURL);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from onCreate, so it always finishes before onCreateView reads the fields.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if(bundle!= null){
            personName = bundle.getString(BUNDLE_KEY_PERSON_NAME_ID);
            personRealImageURL = bundle.getString(BUNDLE_KEY_PERSON_IMAGE_URL_ID);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_subscription_message_person, container, false);
        final WhoTextView textViewPersonNameInfo = v.findViewById(R.id.textview_person_name_info);
        // The name fills the string's placeholder; a null name is formatted as the text null.
        textViewPersonNameInfo.setText(String.format(getString(R.string.will_you_send_message_info), personName));

        // With a null or empty URL the card keeps its layout state; otherwise it is shown and the
        // placeholder drawable appears until the image loads.
        if(!StringExtensionsKt.isNullOrEmpty(personRealImageURL)) {
            final CardView profileCardViewPicture = v.findViewById(R.id.profile_cardview_picture);
            final ImageView profileImageViewPicture = v.findViewById(R.id.profile_imageview_picture);
            Glide.with(this).load(personRealImageURL).apply(new RequestOptions().placeholder(R.drawable.ic_subscription_deal_message_person_background)).into(profileImageViewPicture);
            profileCardViewPicture.setVisibility(View.VISIBLE);
        }

        return v;
    }
}
