/*
 * Runs 300 ms after an empty first inbox page and, if the fragment is still attached to an
 * activity, hands InboxRetryUiRunnable to the UI thread.
 */
package com.galderio.meet.fragments;

class InboxRetryRunnable implements Runnable {
    final InboxPageLoadListener pageLoad;

    InboxRetryRunnable(InboxPageLoadListener inboxPageLoadListener) {
        this.pageLoad = inboxPageLoadListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.pageLoad.fragment.isDetached() || this.pageLoad.fragment.getActivity() == null) {
            return;
        }
        this.pageLoad.fragment.getActivity().runOnUiThread(new InboxRetryUiRunnable(this));
    }
}
