/*
 * Reacts to the coin purchase fragment being dismissed. It first clears isCallEnded, then takes
 * one path: leave a call already marked ended, or move on from an active call (through the
 * interstitial when checkCallAllowed passes). With no active call, it resends the pending gift if
 * a purchase left enough coins. Only that last path can also reopen the continue-conversation
 * dialog.
 */
package com.galderio.meet.activities;

import com.galderio.meet.fragments.PurchaseCoinFragment;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.UserSession;

class PurchaseDialogListener implements PurchaseCoinFragment.DismissListener {
    final ResponseListener responseListener;

    PurchaseDialogListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onDismiss(boolean withPurchased) {
        AppUtils.logDebug(responseListener.activity.logTag, withPurchased + "");
        // Undoes the true that ResponseListener set when it added the purchase fragment.
        responseListener.activity.isCallEnded = false;
        if (responseListener.activity.callEnded) {
            responseListener.activity.leaveCall();
            return;
        }

        if (responseListener.activity.hasActiveCall) {
            if (responseListener.activity.checkCallAllowed()) {
                responseListener.activity.showInterstitialThen(new DialogContinueCallback(this));
            } else {
                responseListener.activity.routeToNextScreen();
            }
            return;
        }

        if (withPurchased && UserSession.getInstance().getAccessToken() != null) {
            //if user purchased more coins enough for send, we will resend.
            if (UserSession.getInstance().getAccessToken().getCoinAmount() >= responseListener.callMonitorState.price) {
                responseListener.activity.sendGift(responseListener.callMonitorState);
            }
        }

        // Runs whether or not a gift was resent, since the gift block above does not return.
        if (responseListener.activity.continueDialogNeeded) {
            responseListener.activity.showContinueConversationDialog(responseListener.activity.callSpecificFirst);
        }
    }
}
