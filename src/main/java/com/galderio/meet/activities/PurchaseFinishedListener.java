/*
 * Handles the closing of the coin purchase dialog that CallResultListener opens during a private
 * call. It clears the activity's payment flags. Then it either leaves the activity, if the call
 * has already timed out or ended, or retries the coin gift when the purchase succeeded and the
 * balance now covers the amount.
 */
package com.galderio.meet.activities;

import android.widget.Toast;

import com.galderio.meet.fragments.PurchaseCoinFragment;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.UserSession;

class PurchaseFinishedListener implements PurchaseCoinFragment.DismissListener {
    final CallResultListener callResultListener;

    PurchaseFinishedListener(CallResultListener callResultListener) {
        this.callResultListener = callResultListener;
    }

    @Override
    public void onDismiss(boolean isSuccess) {
        AppUtils.logDebug(PrivateCallActivity.getLogTag(), isSuccess + "");
        callResultListener.callActivity.paymentPending = false;
        callResultListener.callActivity.purchaseDialogShown = false;
        if (callResultListener.callActivity.timedOut || callResultListener.callActivity.callEnded) {
            AppUtils.showToastResource(callResultListener.callActivity, 2131886909,
                    Toast.LENGTH_LONG);
            callResultListener.callActivity.finish();
        } else if (isSuccess && UserSession.getInstance().getUserInfo() != null && UserSession.getInstance().getUserInfo().getCoins()
                >= callResultListener.callMonitorState.requiredCoins) {
            callResultListener.callActivity.sendCoinGift(callResultListener.callMonitorState);
        }
    }
}
