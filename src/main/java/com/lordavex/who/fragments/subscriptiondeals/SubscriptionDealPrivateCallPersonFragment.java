/*
 * Builds a card that puts a person's name into a formatted info line and, when an image URL is
 * present, loads that image with Glide into a profile picture card that it then makes visible. The
 * static getInstance packs the name and URL into the argument bundle. onCreate copies them into
 * fields through initArguments, and onCreateView reads those fields, so the arguments must be set
 * before the fragment is created.
 */
package com.lordavex.who.fragments.subscriptiondeals;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;

public class SubscriptionDealPrivateCallPersonFragment extends Fragment {

    public static final String BUNDLE_KEY_PERSON_NAME_ID = "BUNDLE_KEY_PERSON_NAME_ID";
    /**
     * Writing and reading both go through this constant, so its text can change as long as both
     * sides keep using it.
     */
    public static final String BUNDLE_KEY_PERSON_IMAGE_URL_ID = "BUNDLE_KEY_PERSON_REAL_IMAGE_URL_ID";

    private String personName;
    private String personRealImageURL;

    public static SubscriptionDealPrivateCallPersonFragment getInstance(Context context,
                                                                       String personName,
                                                                       String personRealImageURL) {

        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_PERSON_NAME_ID, personName);
        args.putString(BUNDLE_KEY_PERSON_IMAGE_URL_ID, personRealImageURL);

        // Fragment.instantiate builds the object through its public no-argument constructor, so
        // the class must keep one; the arguments set next are what the framework restores on
        // recreation.
        SubscriptionDealPrivateCallPersonFragment fragment = (SubscriptionDealPrivateCallPersonFragment) Fragment.instantiate(context,
                SubscriptionDealPrivateCallPersonFragment.class.getName());
        fragment.setArguments(args);

        return fragment;
    }

    private void initArguments() {

        Bundle arguments = getArguments();

        // With no arguments both fields stay null, and onCreateView then skips the image branch.
        if (arguments != null) {
            personName = arguments.getString(BUNDLE_KEY_PERSON_NAME_ID);
            personRealImageURL= arguments.getString(BUNDLE_KEY_PERSON_IMAGE_URL_ID);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initArguments();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View viewRoot = inflater.inflate(R.layout.view_subscription_private_call_person, container, false);
        WhoTextView textViewPersonNameInfo = viewRoot.findViewById(R.id.textview_person_name_info);
        // personName fills the placeholder in the resource string.
        textViewPersonNameInfo.setText(String.format(getString(R.string.will_you_send_message_info), personName));

        // A null or empty URL leaves the picture card with whatever visibility the layout gives
        // it.
        if (!StringExtensionsKt.isNullOrEmpty(personRealImageURL)) {

            CardView cardViewProfilePicture = viewRoot.findViewById(R.id.profile_cardview_picture);
            ImageView imageViewProfilePicture =
                    viewRoot.findViewById(R.id.profile_imageview_picture);

                // Glide.with(this) ties the request to this fragment's lifecycle, and the
                // placeholder shows until the image arrives.
                Glide.with(this)
                    .load(personRealImageURL)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_subscription_deal_message_person_background)
                    )
                    .into(imageViewProfilePicture);

            cardViewProfilePicture.setVisibility(View.VISIBLE);

        }

        return viewRoot;

    }

}
