/*
 * Handles the outcome of sending the gift in callMonitorState. An insufficient-coins error that
 * carries a fresh token stores the token and swaps in a new purchase fragment, whose dismissal
 * PurchaseDialogListener handles, then sets isCallEnded. Other errors toast their message. Success
 * stores the new token and shows the gift-sent panel.
 */
package com.galderio.meet.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.b_2;
import com.bumptech.glide.p.h_2;
import com.galderio.meet.R;
import com.galderio.meet.data.AccessToken;
import com.galderio.meet.data.ApiClient;
import com.galderio.meet.data.ApiResponse;
import com.galderio.meet.data.ApiSuccessResponse;
import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.CallMonitorState;
import com.galderio.meet.fragments.PurchaseCoinFragment;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.UserSession;

class ResponseListener implements ApiClient.CallEventListener {

    final VideoChatActivity activity;
    final CallMonitorState callMonitorState;

    ResponseListener(VideoChatActivity activity, CallMonitorState callMonitorState) {
        this.activity = activity;
        this.callMonitorState = callMonitorState;
    }

    @Override
    public void onError(ApiResponse response) {
        // Null responses, and responses that arrive after the activity is destroyed, are dropped
        // before any session or UI change.
        if (activity.isDestroyed() || response == null) {
            return;
        }
        if (response.getCode() == ApiResponse.CODE_INSUFFICIENT_COINS) {
            // An insufficient-coins response of any other type does nothing, because only
            // ApiSuccessResponse supplies the token and extra data used below.
            if (response instanceof ApiSuccessResponse) {
                ApiSuccessResponse apiSuccessResponse = (ApiSuccessResponse) response;
                UserSession.getInstance().setAccessToken(apiSuccessResponse.getAccessToken());
                AppConfig.saveAccessToken(apiSuccessResponse.getAccessToken(), activity);
                if (apiSuccessResponse.getExtraData() != null) {
                    UserSession.getInstance().setExtraData(apiSuccessResponse.getExtraData());
                }
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                fragmentManager = activity.getSupportFragmentManager();
                // An earlier fragment under this tag is removed in its own transaction, committed
                // ahead of ft, so the old instance goes before the new one is added.
                Fragment prev = fragmentManager.findFragmentByTag("purchaseCoinFragment");
                if (prev != null) {
                    fragmentManager.beginTransaction().remove(prev).commitAllowingStateLoss();
                }

                activity.purchaseCoinFragment = PurchaseCoinFragment.newInstance(11);
                activity.purchaseCoinFragment.setDismissListener(new PurchaseDialogListener(this));

                Bundle args = new Bundle();
                // Arguments are set before ft adds the fragment, since Fragment refuses
                // setArguments once its state is saved.
                args.putString("pageMode", "insufficient");
                activity.purchaseCoinFragment.setArguments(args);

                ft.add(activity.purchaseCoinFragment, "purchaseCoinFragment");
                // commitAllowingStateLoss does not throw when the activity has already saved its
                // state; the change may then be lost if that state is restored.
                ft.commitAllowingStateLoss();

                activity.isCallEnded = true;
                activity.refreshCoinAmount();
            }
        } else {
            // A null or empty message produces no toast.
            if (response.getMessage() != null && !response.getMessage().isEmpty()) {
                AppUtils.showToast(activity, response.getMessage(), 0);
            }
        }
    }

    @Override
    public void onSuccess(AccessToken token) {
        // Saved before the destroyed check, so the session and stored token stay current even
        // after the screen is gone.
        UserSession.getInstance().setAccessToken(token);
        AppConfig.saveAccessToken(token, activity);
        if (activity.isDestroyed()) {
            return;
        }
        // The chain is given the activity, the gift's imageUrl, options built with the
        // gift_placeholder drawable, and imageViewGiftSent.
        b_2.x(activity).u(callMonitorState.imageUrl)
                .a(new h_2().U(R.drawable.gift_placeholder))
                .u0(activity.imageViewGiftSent);
        activity.textViewGiftSent.setText(activity.getString(R.string.send_gift_success_desc));
        activity.fadeIn(activity.linearlayoutGiftSent);
        activity.refreshCoinAmount();
    }
}
