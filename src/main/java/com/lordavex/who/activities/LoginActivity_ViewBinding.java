/*
 * Fills LoginActivity's views by id from the root view when ButterKnife.bind runs and wires the
 * phone and email buttons to their click handlers. The player view is optional: the layout holds
 * none, so simpleExoPlayerView stays null.
 */
package com.lordavex.who.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.lordavex.who.R;

/**
 * The constructor does all the binding, so the target's fields are set as soon as this object is
 * created, and no later call is needed.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Reads views and sets listeners, so it must run on the main thread.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // findRequiredViewAsType throws if the id is missing or the view has another class, and
        // the quoted text names the field in that error.
        target.textTerms = (TextView) Utils.findRequiredViewAsType(source, R.id.textview_subscription_terms, "field 'textTerms'", TextView.class);
        target.buttonLogin = (Button) Utils.findRequiredViewAsType(source, R.id.button_login, "field 'buttonLogin'", Button.class);
        target.buttonLoginWithGoogle = (Button) Utils.findRequiredViewAsType(source, R.id.button_login_with_google, "field 'buttonLoginWithGoogle'", Button.class);
        target.textAlreadyMember = (TextView) Utils.findRequiredViewAsType(source, R.id.textview_already_member, "field 'textAlreadyMember'", TextView.class);
        target.layoutOtherLoginButtons = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.layout_other_login_buttons, "field 'layoutOtherLoginButtons'", LinearLayout.class);
        target.layoutLogin = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
        // Unlike the lookups above, a missing view here gives null instead of an exception, so
        // code using this field must handle null.
        target.simpleExoPlayerView = (PlayerView) Utils.findOptionalViewAsType(source, R.id.simple_exo_player_view, "field 'simpleExoPlayerView'", PlayerView.class);

        // Views bound only to a method are found without a type check, because setOnClickListener
        // works on any View. The quoted text names the method in any error.
        View view = Utils.findRequiredView(source, R.id.button_login_with_email, "method 'onLoginWithEmailButtonClicked'");
        // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
        // fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view argument is dropped because the handler takes no parameters.
                target.onLoginWithEmailButtonClicked();
            }
        });
        // Reusing the local variable is harmless, because each listener captures target and not
        // the view.
        view = Utils.findRequiredView(source, R.id.button_login_with_phone, "method 'onLoginWithPhoneButtonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginWithPhoneButtonClicked();
            }
        });
    }

    /**
     * Unbinding releases nothing, so the fields keep their views.
     */
    public void unbind() {
    }
}
