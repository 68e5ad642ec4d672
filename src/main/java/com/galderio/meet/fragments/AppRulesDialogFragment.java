/*
 * Shows a rules dialog that only a button tap can close and reports acceptance to a registered
 * listener. onCreateView inflates and binds the layout and wires the button, and onViewCreated
 * blocks cancelling. onStart makes the window full width and transparent. A tap goes from onClick
 * to notifyAccept, and the dialog never dismisses itself.
 */
package com.galderio.meet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galderio.meet.R;

public class AppRulesDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.buttonAcceptRules)
    Button buttonAcceptRules;

    /**
     * Set through setListener; if it is still null when the button is tapped, the acceptance is
     * dropped without effect.
     */
    private RulesAcceptListener listener;


    void notifyAccept() {
        if (listener != null) {
            listener.onAccept();
        }
    }


    public void setListener(RulesAcceptListener listener) {
        this.listener = listener;
    }

    /*
     * Called when the user accepts the rules
     * */
    public interface RulesAcceptListener {
        void onAccept();
    }


    @Override
    public void onClick(View view) {
        // Compares the exact view instance with the bound button, so clicks from any other view
        // are ignored.
        if (view == buttonAcceptRules) {

            notifyAccept();

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_app_rules_dialog, container);
        // Must run before setOnClickListener below, because buttonAcceptRules stays null until the
        // binding class assigns it.
        ButterKnife.bind(this, rootView);

        buttonAcceptRules.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {


            window.setBackgroundDrawableResource(android.R.color.transparent);

            // Only width is forced to the screen; height follows the layout's content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With cancelling off, back presses and outside taps do nothing, so acceptance through the
        // listener is the only exit the dialog offers.
        setCancelable(false);
    }



}
