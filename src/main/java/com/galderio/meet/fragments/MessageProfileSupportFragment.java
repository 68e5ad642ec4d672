/*
 * Declares the bound views of a message-profile dialog built on the androidx DialogFragment
 * instead of the platform one. Its fields differ from MessageProfileFragment: duration is shown
 * through an image view, there is no age, badge or favorites-title field, and the report button is
 * an AppCompatImageButton.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

public class MessageProfileSupportFragment extends DialogFragment implements View.OnClickListener {
    @BindView
    ImageView imageviewProfile;

    @BindView
    TextView textViewUsername;

    @BindView
    TextView textViewLastConversation;

    @BindView
    TextView textViewDuration;

    @BindView
    TextView textViewUserLikeCount;

    @BindView
    ImageView imageviewDuration;

    @BindView
    View divider;

    @BindView
    LinearLayout linearlayoutCountry;

    @BindView
    ImageView imageViewCountryFlag;

    @BindView
    TextView textViewCountryName;

    @BindView
    TextView textViewBio;

    @BindView
    LinearLayout linearLayoutHometown;

    @BindView
    TextView textViewHometown;

    @BindView
    LinearLayout linearLayoutWorkInfo;

    @BindView
    TextView textViewWorkInfo;

    @BindView
    LinearLayout linearlayoutEducation;

    @BindView
    LinearLayout linearlayoutLikeCount;

    @BindView
    TextView textviewEducation;

    @BindView
    LinearLayout buttonFavorites;

    @BindView
    AppCompatImageButton buttonReport;

    @Override
    public void onClick(View view) {
    }

}
