/*
 * PurchaseDialogListener hands this to showInterstitialThen; when onComplete2 is called, it
 * reaches the activity through the listener chain and routes it to the next screen.
 */
package com.galderio.meet.activities;

class DialogContinueCallback implements VideoChatActivity.CompletionCallback {
    final PurchaseDialogListener purchaseListener;

    DialogContinueCallback(PurchaseDialogListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    @Override
    public void onComplete2() {
        purchaseListener.responseListener.activity.routeToNextScreen();
    }
}
