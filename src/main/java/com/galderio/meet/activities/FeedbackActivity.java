/*
 * Sends text typed by the user through ApiClient.sendFeedback with a loading overlay. Success
 * shows a toast and closes the screen, while an error shows the server's message, if any, and
 * leaves the screen open for another try.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.utilities.AppUtils;

public class FeedbackActivity extends Activity implements View.OnClickListener {

    @BindView(2131362241)
    EditText editTextFeedback;
    @BindView(2131362054)
    Button buttonSend;

    /**
     * Only an empty string is rejected, and silently; whitespace-only text is still sent.
     */
    void sendFeedback() {
        if (!editTextFeedback.getText().toString().isEmpty()) {
            // The overlay is hidden in both callbacks so it cannot stay on screen after the
            // request ends.
            AppUtils.showLoading(this);
            ApiClient.getInstance(this).sendFeedback(editTextFeedback.getText().toString(), new ApiClient.ActionCallback() {
                public void onSuccess() {
                    AppUtils.hideLoading();
                    AppUtils.showToastRes(FeedbackActivity.this, 2131886707, 1);
                    // Closing happens only on success, so the typed text survives an error for a
                    // retry.
                    finish();
                }

                @Override
                public void onError(ApiResponse response) {
                    AppUtils.hideLoading();
                    if (response != null && response.getMessage() != null && !response.getMessage().isEmpty()) {
                        AppUtils.showToast(FeedbackActivity.this, response.getMessage(), 1);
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
        window.setStatusBarColor(ContextCompat.getColor(this, 2131099720));
        setContentView(2131558434);
        // Binding must follow setContentView, and the listener must follow binding, because
        // buttonSend is null before it.
        ButterKnife.bind(this);
        buttonSend.setOnClickListener(this);
    }
}
