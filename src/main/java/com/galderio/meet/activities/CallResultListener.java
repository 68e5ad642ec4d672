/*
 * Receives the call-service results for one PrivateCallActivity and its CallMonitorState. A
 * successful ApiSuccessResponse refreshes the stored access token and profile, then opens the
 * purchase dialog in insufficient mode. It wires in a PurchaseFinishedListener that later reads
 * the same activity and state. A failed response only shows its server message. onGiftSent
 * refreshes the token, shows the gift overlay and updates the coin balance.
 */
package com.galderio.meet.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galderio.meet.api.AccessToken;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.ApiSuccessResponse;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.api.CallMonitorState;
import com.galderio.meet.fragments.PurchaseCoinFragment;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.UserSession;

class CallResultListener implements ApiClient.CallEventListener {
    final PrivateCallActivity callActivity;
    final CallMonitorState callMonitorState;

    CallResultListener(PrivateCallActivity callActivity,
                       CallMonitorState callMonitorState) {
        this.callActivity = callActivity;
        this.callMonitorState = callMonitorState;
    }

    @Override
    public void onCallResponse(ApiResponse response) {
        // When a result arrives after the activity is destroyed, nothing is touched, and even the
        // progress dismissal is skipped.
        if (!callActivity.isDestroyed()) {
            AppUtils.dismissProgress();
            if (response != null) {
                if (response.getStatus() == ApiResponse.STATUS_SUCCESS) {
                    if (response instanceof ApiSuccessResponse) {

                        ApiSuccessResponse successResponse = (ApiSuccessResponse) response;
                        // The token goes into the in-memory session and is also saved through
                        // AppConfig, with the activity as context.
                        UserSession.getInstance().setAccessToken(successResponse.getAccessToken());
                        AppConfig.saveAccessToken(successResponse.getAccessToken(), callActivity);
                        if (successResponse.getUserData() != null) {
                            UserSession.getInstance().setUserProfile(successResponse.getUserData());
                        }
                        callActivity.updateCoinBalance();
                        FragmentManager fragmentManager = callActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        FragmentManager fm = callActivity.getSupportFragmentManager();
                        // Removing any earlier dialog under the same tag keeps just one purchase
                        // dialog when this callback fires more than once.
                        Fragment purchaseCoinFragmentDialog = fm.findFragmentByTag("purchaseCoinFragment");
                        if (purchaseCoinFragmentDialog != null) {
                            FragmentManager manager = callActivity.getSupportFragmentManager();
                            manager.beginTransaction().remove(purchaseCoinFragmentDialog).commitAllowingStateLoss();
                        }

                        callActivity.purchaseCoinFragment = PurchaseCoinFragment.newInstance(12);
                        callActivity.purchaseCoinFragment.setDismissListener(new PurchaseFinishedListener(CallResultListener.this));
                        Bundle bundle = new Bundle();
                        bundle.putString("pageMode", "insufficient");
                        callActivity.purchaseCoinFragment.setArguments(bundle);
                        transaction.add(callActivity.purchaseCoinFragment, "purchaseCoinFragment");

                        // commitAllowingStateLoss lets the add go through even after the activity
                        // state was saved, at the cost that the dialog may not be restored.
                        transaction.commitAllowingStateLoss();

                        // Both flags stay set until PurchaseFinishedListener.onDismiss clears
                        // them.
                        callActivity.paymentPending = true;
                        callActivity.purchaseDialogShown = true;

                    }
                } else if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                    AppUtils.showToastMessage(callActivity, response.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * The overlay uses the avatar from the monitor state. The token is set in the session first
     * and saved to AppConfig only after the views update.
     */
    @Override
    public void onGiftSent(AccessToken accessToken) {
        UserSession.getInstance().setAccessToken(accessToken);

        if (!callActivity.isDestroyed()) {
            Glide.with(callActivity).load(callMonitorState.avatarUrl)
                    .apply(new RequestOptions()
                            .U(2131231277))
                    .into(callActivity.imageViewGiftSent);
            callActivity.textViewGiftSent.setText(callActivity.getString(2131886426));
            callActivity.fadeInView(callActivity.linearlayoutGiftSent);
        }

        AppConfig.saveAccessToken(accessToken, callActivity);
        if (!callActivity.isDestroyed()) {
            callActivity.updateCoinBalance();
        }
    }
}
