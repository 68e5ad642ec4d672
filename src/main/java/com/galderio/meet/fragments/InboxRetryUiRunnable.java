/*
 * Decides what an empty inbox shows once both first pages are in. With the past-conversation strip
 * hidden, the full empty state appears. Otherwise, when ads are enabled, it starts loading the ad
 * or, if the ad is already loaded, installs an empty InboxAdapter whose constructor adds the ad
 * row, and shows the inbox list around it.
 */
package com.galderio.meet.fragments;

import android.view.View;

import com.galderio.meet.data.AppConfig;
import com.galderio.meet.data.Conversation2;
import com.galderio.meet.utilities.AppUtils;

import java.util.ArrayList;

class InboxRetryUiRunnable implements Runnable {
    final InboxRetryRunnable retryRunnable;

    InboxRetryUiRunnable(InboxRetryRunnable inboxRetryRunnable) {
        this.retryRunnable = inboxRetryRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        InboxPageLoadListener pageLoad = this.retryRunnable.pageLoad;
        // Nothing happens unless both flags are set; the check is not rescheduled if the
        // past-conversation page is still pending.
        if (pageLoad.flags[0]) {
            InboxPageLoadListener pageLoad2 = this.retryRunnable.pageLoad;
            if (pageLoad2.flags[1]) {
                if (pageLoad2.fragment.conversationHistoryContainerLinearlayout.getVisibility() == View.GONE) {
                    this.retryRunnable.pageLoad.fragment.inboxEmptyLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    boolean doShowAds = false;
                    AppConfig appConfig = AppUtils.getAppConfig(this.retryRunnable.pageLoad.fragment.getActivity());
                    if (appConfig != null && appConfig.getAdSettings() != null && appConfig.getAdSettings().adsEnabled) {
                        doShowAds = true;
                    }
                    if (doShowAds) {
                        if (this.retryRunnable.pageLoad.fragment.admostView == null) {
                            // loadAd's onReady later installs the ad row or an ad-only adapter
                            // itself.
                            this.retryRunnable.pageLoad.fragment.loadAd();
                        } else if (this.retryRunnable.pageLoad.fragment.admostView.isAdLoaded()) {
                            InboxPageLoadListener pageLoad3 = this.retryRunnable.pageLoad;
                            pageLoad3.fragment.inboxAdapter = pageLoad3.fragment.new InboxAdapter(new ArrayList<Conversation2>(), this.retryRunnable.pageLoad.fragment.getContext());
                            InboxPageLoadListener pageLoad4 = this.retryRunnable.pageLoad;
                            pageLoad4.fragment.inboxRecycleview.setAdapter(pageLoad4.fragment.inboxAdapter);
                            this.retryRunnable.pageLoad.fragment.inboxLinearlayout.setVisibility(View.VISIBLE);
                            this.retryRunnable.pageLoad.fragment.inboxMessagesEmptyLinearlayout.setVisibility(View.GONE);
                            this.retryRunnable.pageLoad.fragment.inboxEmptyLinearLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }
}
