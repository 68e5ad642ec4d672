/*
 * Shows one deal item for a private call: a title built from a person's name and, when an image
 * URL is given, that person's picture in a card. getInstance stores the name and URL in the
 * fragment's arguments, onCreate copies them into fields, and onCreateView reads those fields, so
 * the arguments must be set before the fragment is created and the fields are only filled after
 * onCreate.
 */
package com.galderio.meet.fragments.subscriptiondeals;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.RequestOptions;
import com.galderio.meet.R;
import com.galderio.meet.utilities.AppUtils;

public class SubscriptionDealPrivateCallPersonFragment extends Fragment {
    public static final String BUNDLE_KEY_PERSON_NAME_ID = "BUNDLE_KEY_PERSON_NAME_ID";
    public static final String BUNDLE_KEY_PERSON_IMAGE_URL_ID = "BUNDLE_KEY_PERSON_REAL_IMAGE_URL_ID";

    /**
     * Both stay null when the fragment has no arguments or a key is absent; onCreateView then
     * skips the image for a null URL but still formats a null name into the title.
     */
    private String personName, personRealImageURL;

    /**
     * Creates the fragment by class name through Fragment.instantiate and attaches the name and
     * URL as arguments, which the framework keeps when it recreates the fragment, unlike
     * constructor parameters; null values are stored as given.
     */
    public static SubscriptionDealPrivateCallPersonFragment getInstance(@NonNull Context context, String personName, String personRealImageURL) {
        SubscriptionDealPrivateCallPersonFragment subscriptionDealPrivateCallPersonFragment =
                (SubscriptionDealPrivateCallPersonFragment) Fragment.instantiate(
                        context, SubscriptionDealPrivateCallPersonFragment.class.getName()
                );

        Bundle arguments = new Bundle();
        arguments.putString(BUNDLE_KEY_PERSON_NAME_ID, personName);
        arguments.putString(BUNDLE_KEY_PERSON_IMAGE_URL_ID, personRealImageURL);
        subscriptionDealPrivateCallPersonFragment.setArguments(arguments);

        return subscriptionDealPrivateCallPersonFragment;
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            personName = arguments.getString(BUNDLE_KEY_PERSON_NAME_ID);
            personRealImageURL = arguments.getString(BUNDLE_KEY_PERSON_IMAGE_URL_ID);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, which depends on the fields filled here.
        initArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscription_deal_private_call_person_ui, container, false);

        TextView textViewCallingPersonTitle = view.findViewById(R.id.deal_item_title);
        textViewCallingPersonTitle.setText(String.format(getString(R.string.deal_item_call_you_name_title), personName));

        // An image is loaded only for a non-null, non-empty URL; otherwise the card keeps the
        // visibility the layout gives it.
        if (!AppUtils.isNullOrEmpty(personRealImageURL)) {
            CardView cardViewRealImageLayout = view.findViewById(R.id.layoutRealImage);
            ImageView imageViewPersonRealImage= view.findViewById(R.id.imageViewRealImage);

            // Glide.with(this) binds the load to this fragment's lifecycle.
            com.bumptech.glide.Glide.with(this)
                    .load(personRealImageURL)
                    .apply(new RequestOptions().U(R.drawable.gradient_real_image))
                    .into(imageViewPersonRealImage);

            cardViewRealImageLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
