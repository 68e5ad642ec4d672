/*
 * Shows a screen about a subscription payment problem, built from a JSON status passed in the
 * launching intent under the "payment_status" extra. onCreate inflates the data-binding layout,
 * wires the update button, deserializes the extra with the injected JsonSerializer and then calls
 * initUI. initUI picks the title, description and button state from statusEnum. A missing extra or
 * a null status finishes the activity at once. The one action, the update button, opens the
 * subscriptions page through openSubscriptionsPage.
 */
package com.lordavex.who.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lordavex.who.R;
import com.lordavex.who.api.APISubscriptionPaymentStatus;
import com.lordavex.who.core.extension.GooglePlayServicesExtensionsKt;
import com.lordavex.who.databinding.ActivitySubscriptionPaymentErrorBinding;
import com.lordavex.who.domain.converter.JsonSerializer;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class SubscriptionPaymentErrorActivity extends Hilt_SubscriptionPaymentErrorActivity implements View.OnClickListener {

    private APISubscriptionPaymentStatus subscriptionPaymentStatus;
    private ActivitySubscriptionPaymentErrorBinding binding;

    /**
     * Left non-private so the generated members injector can assign it directly; onCreate
     * dereferences it, so injection must happen before the extra is deserialized.
     */
    @Inject
    JsonSerializer jsonSerializer;

    private void initOnClicks() {
        binding.buttonSubscriptionUpdate.setOnClickListener(this);
    }

    private void initUI() {
        // A null status finishes the activity before any view is filled, so the switch never
        // dereferences null.
        if (subscriptionPaymentStatus == null) finish();
        else
            // 0: grace period, 1: on hold, 2: processing, 3: restorable cancel
            switch (subscriptionPaymentStatus.statusEnum) {
                // A statusEnum outside 0–3 matches no case, so the layout's default texts and
                // visibilities stay as they are.
                case 0:
                    // The days banner is shown only for a positive count; with freeDaysLeft 3 the
                    // days string is formatted with 3 and the frame made visible, while with 0 it
                    // keeps its layout visibility.
                    if (subscriptionPaymentStatus.freeDaysLeft > 0) {
                        binding.textviewFreeDays.setText(String.format(getString(R.string.days_subscription_payment_error), subscriptionPaymentStatus.freeDaysLeft));
                        binding.framelayoutFreeDays.setVisibility(View.VISIBLE);
                    }
                    binding.textviewTitle.setText(R.string.grace_subscription_payment_error);
                    // The description is formatted with freeDaysLeft even when it is 0, unlike the
                    // banner above.
                    binding.textviewDesc.setText(String.format(getString(R.string.grace_title_subscription_payment_error), subscriptionPaymentStatus.freeDaysLeft));
                    break;
                case 1:
                    binding.textviewTitle.setText(R.string.on_hold_subscription_payment_error);
                    binding.textviewDesc.setText(R.string.onhold_title_subscription_payment_error);
                    break;
                case 2:
                    binding.textviewTitle.setText(R.string.payment_status_processing_title);
                    binding.textviewDesc.setText(R.string.payment_status_processing_desc);
                    // With the button gone, onClick can never reach subscriptionPaymentFixClicked
                    // for this status.
                    binding.buttonSubscriptionUpdate.setVisibility(View.GONE);
                    break;
                case 3:
                    binding.textviewTitle.setText(R.string.payment_status_restorable_cancel_title);
                    // The three description strings are joined into one text, each separated by a
                    // blank line.
                    binding.textviewDesc.setText(String.format("%s\n\n%s\n\n%s",
                            getString(R.string.payment_status_restorable_cancel_desc1),
                            getString(R.string.payment_status_restorable_cancel_desc2),
                            getString(R.string.payment_status_restorable_cancel_desc3)));
                    // Only the label changes; the click still goes to
                    // subscriptionPaymentFixClicked like the other statuses.
                    binding.buttonSubscriptionUpdate.setText(R.string.payment_status_restorable_cancel_button);
                    break;
            }
    }

    @Override
    public void onClick(View view) {
        // The activity is the listener, so the view is compared by identity to make sure only the
        // update button triggers the action.
        if (view == binding.buttonSubscriptionUpdate) subscriptionPaymentFixClicked();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before initOnClicks and initUI, which both dereference it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription_payment_error);

        initOnClicks();

        // Each check guards the next call: getExtras() is read only after the intent is non-null,
        // and getString only once the key is known to be present.
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().hasExtra("payment_status")) {
            subscriptionPaymentStatus = jsonSerializer.deserialize(getIntent().getExtras().getString("payment_status"), APISubscriptionPaymentStatus.class);
            initUI();
        } else finish();
    }

    void subscriptionPaymentFixClicked() {
        GooglePlayServicesExtensionsKt.openSubscriptionsPage(this);
    }
}
