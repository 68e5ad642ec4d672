/*
 * Sends text typed by the user through API.sendSupportMessage with a loading overlay. Success
 * shows a toast and closes the screen, while an error shows the server's message, if any, and
 * leaves the screen open for another try.
 */
package com.lordavex.who.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIError;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class FeedbackActivity extends Hilt_FeedbackActivity implements View.OnClickListener {

    @Inject
    API repository;

    @BindView(R.id.edittext_feedback)
    EditText editTextFeedback;
    @BindView(R.id.button_send)
    Button buttonSend;

    /**
     * Only an empty string is rejected, and silently; whitespace-only text is still sent.
     */
    void sendFeedback() {
        if (!editTextFeedback.getText().toString().isEmpty()) {
            // The overlay is hidden in both callbacks so it cannot stay on screen after the
            // request ends.
            Utilities.showLoading(this);
            repository.sendSupportMessage(editTextFeedback.getText().toString(), new API.NoArgumentOnSuccessListener() {
                public void onSuccess() {
                    Utilities.hideLoading();
                    Utilities.showToastResource(FeedbackActivity.this, R.string.support_message_sent, Toast.LENGTH_LONG);
                    // Closing happens only on success, so the typed text survives an error for a
                    // retry.
                    finish();
                }

                @Override
                public void onError(APIError response) {
                    Utilities.hideLoading();
                    if (response != null && response.getMessage() != null && !response.getMessage().isEmpty()) {
                        Utilities.showToast(FeedbackActivity.this, response.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            });
        }
    }


    /**
     * The activity is the click listener only for the send button, and other views are ignored.
     */
    public void onClick(View view) {
        if (view == this.buttonSend) {
            sendFeedback();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView, and the listener must follow binding, because
        // buttonSend is null before it.
        ButterKnife.bind(this);
        buttonSend.setOnClickListener(this);
    }
}
