/*
 * Declares the views of a message-profile dialog as ButterKnife-bound fields on the platform
 * android.app.DialogFragment. MessageProfileFragment_ViewBinding fills these fields from the
 * dialog's layout.
 */
package com.galderio.meet.fragments;

import android.app.DialogFragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

public class MessageProfileFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Fields are package-private because the binding class assigns them directly from the same
     * package.
     */
    @BindView
    ImageView imageviewProfile;

    @BindView
    TextView textViewUsername;

    @BindView
    TextView textViewUserAge;

    @BindView
    TextView textViewLastConversation;

    @BindView
    LinearLayout linearlayoutDuration;

    @BindView
    TextView textViewDuration;

    @BindView
    TextView textViewUserLikeCount;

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
    CardView popularUserBadgeContainer;

    @BindView
    LinearLayout buttonFavorites;

    @BindView
    TextView buttonFavoritesTitle;

    @BindView
    ImageButton buttonReport;

    @Override
    public void onClick(View view) {
    }

}
