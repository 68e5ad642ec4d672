/*
 * Connects the incoming private call dialog fragment to the views of its inflated layout. The
 * constructor looks up each view by resource ID in source and stores it in the matching
 * package-private field of the target. unbind later clears those same fields. The constructor must
 * run after the layout exists and before the fragment reads any of these fields, and unbind
 * releases the fragment's hold on those views.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IncomingPrivateCallDialogFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fields; it is set to null on the first unbind, which is how a
     * repeated call is recognised.
     */
    private IncomingPrivateCallDialogFragment target;

    @UiThread
    public IncomingPrivateCallDialogFragment_ViewBinding(IncomingPrivateCallDialogFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field if the ID is missing from
        // source or the view is not of the given class, so a layout mismatch shows up at bind time
        // rather than as a later null or cast error.
        target.textViewUsername = Utils.findRequiredViewAsType(source, 2131363336, "field 'textViewUsername'", TextView.class);
        target.linearLayoutCallerCountryInfo = Utils.findRequiredViewAsType(source, 2131362641, "field 'linearLayoutCallerCountryInfo'", LinearLayout.class);
        target.imageViewCallerCountry = Utils.findRequiredViewAsType(source, 2131362495, "field 'imageViewCallerCountry'", ImageView.class);
        target.textViewCallerCountryName = Utils.findRequiredViewAsType(source, 2131363185, "field 'textViewCallerCountryName'", TextView.class);
        target.imageViewProfile = Utils.findRequiredViewAsType(source, 2131362525, "field 'imageViewProfile'", ImageView.class);
        target.linearLayoutPopularUserLikeCount = Utils.findRequiredViewAsType(source, 2131362677, "field 'linearLayoutPopularUserLikeCount'", LinearLayout.class);
        target.textviewPopularUserLikeCount = Utils.findRequiredViewAsType(source, 2131363278, "field 'textviewPopularUserLikeCount'", TextView.class);
        target.linearLayoutCallerCoinGains = Utils.findRequiredViewAsType(source, 2131362649, "field 'linearLayoutCallerCoinGains'", LinearLayout.class);
        target.textViewGainPerMinute = Utils.findRequiredViewAsType(source, 2131363231, "field 'textViewGainPerMinute'", TextView.class);
        target.buttonDeclineCall = Utils.findRequiredViewAsType(source, 2131362017, "field 'buttonDeclineCall'", Button.class);
        target.buttonAcceptCall = Utils.findRequiredViewAsType(source, 2131362001, "field 'buttonAcceptCall'", Button.class);
    }

    @Override
    public void unbind() {
        IncomingPrivateCallDialogFragment target = this.target;
        // A second call finds the target already cleared and returns quietly rather than throwing.
        if (target == null) {
            return;
        }
        // The reference is dropped before the fields are nulled, so even a call that reentered
        // here would take the early return above.
        this.target = null;
        target.textViewUsername = null;
        target.linearLayoutCallerCountryInfo = null;
        target.imageViewCallerCountry = null;
        target.textViewCallerCountryName = null;
        target.imageViewProfile = null;
        target.linearLayoutPopularUserLikeCount = null;
        target.textviewPopularUserLikeCount = null;
        target.linearLayoutCallerCoinGains = null;
        target.textViewGainPerMinute = null;
        target.buttonDeclineCall = null;
        target.buttonAcceptCall = null;
    }
}
