/*
 * Fills each view field of MessageProfileFragment from an inflated layout by resource ID. All
 * assignments happen in the constructor, which needs the layout to contain every listed ID with a
 * matching view class; otherwise findRequiredViewAsType throws. Unlike the other binding classes
 * here, it keeps no reference to the target after construction.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageProfileFragment_ViewBinding implements Unbinder {
    @UiThread
    public MessageProfileFragment_ViewBinding(MessageProfileFragment target, View source) {
        // The profile image and username use the same IDs the incoming call dialog binding looks
        // up, so these layouts share view IDs for these views.
        target.imageviewProfile = Utils.findRequiredViewAsType(source, 2131362525, "field 'imageviewProfile'", ImageView.class);
        target.textViewUsername = Utils.findRequiredViewAsType(source, 2131363336, "field 'textViewUsername'", TextView.class);
        target.textViewUserAge = Utils.findRequiredViewAsType(source, 2131361909, "field 'textViewUserAge'", TextView.class);
        target.textViewLastConversation = Utils.findRequiredViewAsType(source, 2131363238, "field 'textViewLastConversation'", TextView.class);
        target.linearlayoutDuration = Utils.findRequiredViewAsType(source, 2131362662, "field 'linearlayoutDuration'", LinearLayout.class);
        target.textViewDuration = Utils.findRequiredViewAsType(source, 2131363224, "field 'textViewDuration'", TextView.class);
        target.textViewUserLikeCount = Utils.findRequiredViewAsType(source, 2131363333, "field 'textViewUserLikeCount'", TextView.class);
        // divider is fetched with findRequiredView, which only checks that the ID exists, because
        // the field is a plain View and needs no cast.
        target.divider = Utils.findRequiredView(source, 2131363402, "field 'divider'");
        target.linearlayoutCountry = Utils.findRequiredViewAsType(source, 2131362656, "field 'linearlayoutCountry'", LinearLayout.class);
        target.imageViewCountryFlag = Utils.findRequiredViewAsType(source, 2131362498, "field 'imageViewCountryFlag'", ImageView.class);
        target.textViewCountryName = Utils.findRequiredViewAsType(source, 2131363218, "field 'textViewCountryName'", TextView.class);
        target.textViewBio = Utils.findRequiredViewAsType(source, 2131363181, "field 'textViewBio'", TextView.class);
        target.linearLayoutHometown = Utils.findRequiredViewAsType(source, 2131362674, "field 'linearLayoutHometown'", LinearLayout.class);
        target.textViewHometown = Utils.findRequiredViewAsType(source, 2131363234, "field 'textViewHometown'", TextView.class);
        target.linearLayoutWorkInfo = Utils.findRequiredViewAsType(source, 2131362722, "field 'linearLayoutWorkInfo'", LinearLayout.class);
        target.textViewWorkInfo = Utils.findRequiredViewAsType(source, 2131363341, "field 'textViewWorkInfo'", TextView.class);
        target.linearlayoutEducation = Utils.findRequiredViewAsType(source, 2131362665, "field 'linearlayoutEducation'", LinearLayout.class);
        // This ID is the same one bound as the popular-user like count row in the incoming call
        // dialog.
        target.linearlayoutLikeCount = Utils.findRequiredViewAsType(source, 2131362677, "field 'linearlayoutLikeCount'", LinearLayout.class);
        target.textviewEducation = Utils.findRequiredViewAsType(source, 2131363225, "field 'textviewEducation'", TextView.class);
        // Bound as a CardView, so the view at this ID must be a CardView or one of its subclasses.
        target.popularUserBadgeContainer = Utils.findRequiredViewAsType(source, 2131362863, "field 'popularUserBadgeContainer'", CardView.class);
        target.buttonFavorites = Utils.findRequiredViewAsType(source, 2131362023, "field 'buttonFavorites'", LinearLayout.class);
        target.buttonFavoritesTitle = Utils.findRequiredViewAsType(source, 2131362024, "field 'buttonFavoritesTitle'", TextView.class);
        target.buttonReport = Utils.findRequiredViewAsType(source, 2131362048, "field 'buttonReport'", ImageButton.class);
    }

    @Override
    @UiThread
    public void unbind() {
    }
}
