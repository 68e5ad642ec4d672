/*
 * Shows a coin offer in a dialog that back press and outside touches cannot close, with a looping
 * video, a struck-through intro price, the discounted price and a discount rate, and sells the
 * offer product through BillingHelper. onViewCreated collects the SKUs, fills prices from the
 * cached inventory or from a billing query, starts the video and, for type 17, an auto-close
 * countdown. Continue opens the purchase flow, setting billing up first when needed. The result
 * comes back through onActivityResult into the helper and then purchaseFinishedListener, and
 * processPurchase verifies it with the backend, consumes it and updates UserSession. The fragment
 * never closes itself on these paths: dismissDialog only reports the purchased flag to the
 * DismissListener. iabHelper is nulled in onDestroy, and the asynchronous billing callbacks test
 * it to stop.
 */
package com.galderio.meet.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.galderio.meet.R;
import com.galderio.meet.api.ApiClient;
import com.galderio.meet.api.ApiResponse;
import com.galderio.meet.api.AppConfig;
import com.galderio.meet.api.CoinGrantResponse;
import com.galderio.meet.api.SpecialOffer;
import com.galderio.meet.billing.iab.BillingHelper;
import com.galderio.meet.billing.iab.BillingResult;
import com.galderio.meet.billing.iab.Inventory;
import com.galderio.meet.billing.iab.Purchase;
import com.galderio.meet.billing.iab.SkuDetails;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.CrashReporter;
import com.galderio.meet.utilities.UserSession;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.InventoryCache;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.HashUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Acts as its own click listener, so the three clickable views go through one onClick. All view
 * fields below are filled by ButterKnife in onCreateView and are null before that call.
 */
public class SpecialOffersDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Most views come in pairs, a plain one for offer type 17 and a "First" one for type 18. Only
     * the set for the current type is filled or made visible, while textViewDiscountRate serves
     * both types.
     */
    @BindView(R.id.button_close_dialog)
    AppCompatImageButton buttonCloseDialog;
    @BindView(R.id.button_purchase_continue)
    Button buttonPurchaseContinue;
    @BindView(R.id.text_view_intro_price)
    TextView textViewIntroPrice;
    @BindView(R.id.text_view_intro_price_first)
    TextView textViewIntroPriceFirst;
    @BindView(R.id.text_view_discount_price)
    TextView textViewDiscountPrice;
    @BindView(R.id.text_view_discount_rate)
    TextView textViewDiscountRate;
    @BindView(R.id.constraint_layout_coin_amount)
    ConstraintLayout constraintLayoutCoinAmount;
    @BindView(R.id.text_view_coin_amount)
    TextView textViewCoinAmount;
    @BindView(R.id.constraint_layout_coin_amount_first)
    ConstraintLayout constraintLayoutCoinAmountFirst;
    @BindView(R.id.text_view_coin_amount_first)
    TextView textViewCoinAmountFirst;
    @BindView(R.id.text_view_discount_price_first)
    TextView textViewDiscountPriceFirst;
    @BindView(R.id.simple_exo_player_view)
    PlayerView simpleExoPlayerView;
    @BindView(R.id.image_view_first_frame)
    ImageView imageViewFirstFrame;
    @BindView(R.id.text_view_auto_close_seconds)
    TextView textViewAutoCloseSeconds;
    @BindView(R.id.progress_bar_auto_close)
    ProgressBar progressBarAutoClose;
    @BindView(R.id.frame_layout_auto_count_down)
    FrameLayout frameLayoutAutoCountDown;
    @BindView(R.id.linear_layout_coin_prices)
    LinearLayout linearLayoutCoinPrices;
    @BindView(R.id.linear_layout_coin_prices_first)
    LinearLayout linearLayoutCoinPricesFirst;
    @BindView(R.id.text_view_skip)
    TextView textViewSkip;

    /**
     * Offer handed in through newInstance. It may be null, and each read below checks it first.
     */
    private SpecialOffer offer;
    /**
     * Created anew by each setupBilling call and set to null in onDestroy. The billing callbacks
     * compare it with null so that they stop once the fragment is destroyed.
     */
    private BillingHelper iabHelper;
    /**
     * Decoded key passed to the BillingHelper constructor.
     */
    private String base64Key;
    /**
     * Latest inventory, taken from the cache or from a fresh query. purchaseFinishedListener reads
     * the offer SKU's price and currency from it.
     */
    private Inventory inventory;
    /**
     * Used only for the struck-through reference price and the per-coin comparison. It is queried
     * but never bought here.
     */
    private String introSku;
    /**
     * The SKU that is actually sold. It stays null when the offer has no offer-product SKU, and
     * onContinueClicked then ignores taps.
     */
    private String purchaseSku;
    /**
     * SKUs for queryInventoryAsync, holding the offer SKU first and then the intro SKU, in the
     * order loadSkus appends them.
     */
    private ArrayList<String> skuList = new ArrayList<>();
    /**
     * Becomes true only after the backend confirms the grant, and dismissDialog forwards it to the
     * listener.
     */
    private boolean purchased;
    private DismissListener dismissListener;
    /**
     * Countdown length in seconds. onTick writes the whole seconds left back here, so a restart
     * after a cancelled checkout resumes from that point instead of from 15.
     */
    private int secondsRemaining = 15;
    private CountDownTimer autoCloseTimer;
    // Offer type 18 uses the "First" views, 17 shows the auto-close countdown.
    private int offerType;
    /**
     * Created in setupPlayer and released in onDestroy.
     */
    private SimpleExoPlayer player;


    /**
     * Receives the outcome of launchPurchaseFlow. On failure it hides the progress and shows a
     * dedicated toast only when the message matches the already-owned text exactly. It then calls
     * setupBilling(false), whose inventory query picks up and processes any owned purchase. On
     * success only a purchase of purchaseSku is processed.
     */
    BillingHelper.OnPurchaseFinishedListener purchaseFinishedListener = new BillingHelper.OnPurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            AppUtils.logDebug("SpecialOffersFragment", "Purchase finished: " + result + ", purchase: " + purchase);

            // The helper is null once onDestroy has run, and nothing else is touched in that case.
            if (iabHelper == null) {
                return;
            }

            if (result.isFailure()) {
                logError("Error purchasing: " + result);
                AppUtils.hideProgressDialog();
                if (result.getMessage().equals("Unable to buy item (response: 7:Item Already Owned)")) {
                    AppUtils.showToastFromResource(getActivity(), R.string.error_item_already_owned, 0);
                }
                setupBilling(false);
                return;
            }

            AppUtils.logDebug("SpecialOffersFragment", "Purchase successful.");

            // Price and currency come from inventory, so it must hold SkuDetails for purchaseSku
            // at this point. For example, 1990000 micros is passed on as the string "1990000".
            if (purchase.getSku().equals(purchaseSku)) {
                AppUtils.logDebug("SpecialOffersFragment", String.format("%s %s %s", purchase.getOriginalJson(), purchase.getSku(), purchase.getSignature()));
                AppUtils.logDebug("SpecialOffersFragment", "Current purchase sku: " + purchase.getSku());
                processPurchase(purchase, String.valueOf(inventory.getSkuDetails(purchaseSku).getPriceAmountMicros()), inventory.getSkuDetails(purchaseSku).getPriceCurrencyCode());
            }

        }
    };

    /**
     * Only logs the consumption result. The progress dialog is hidden here only when the helper
     * has already been disposed.
     */
    BillingHelper.OnConsumeFinishedListener consumeFinishedListener =
            new BillingHelper.OnConsumeFinishedListener() {
                @Override
                public void onConsumeFinished(Purchase purchase, BillingResult result) {

                    AppUtils.logDebug("SpecialOffersFragment", "Consumption finished. Purchase: " + purchase + ", result: " + result);

                    // if we were disposed of in the meantime, hide the progress.
                    if (iabHelper == null) {
                        AppUtils.hideProgressDialog();
                    }
                }
            };

    /**
     * Prepares skuList for the in-app purchase inventory query.
     */
    private void loadSkus() {
        // The offer SKU is added before the intro SKU. Either one is skipped when its product or
        // SKU is missing, and the matching field then stays null.
        if (offer != null && offer.getOfferProduct() != null && !AppUtils.isNullOrEmpty(offer.getOfferProduct().getSku())) {
            skuList.add(offer.getOfferProduct().getSku());
            purchaseSku = offer.getOfferProduct().getSku();
            AppUtils.logDebug("SpecialOffersFragment", "PURCHASE_PRODUCT_SKU - " + purchaseSku);
        }
        if (offer != null && offer.getIntroProduct() != null && !AppUtils.isNullOrEmpty(offer.getIntroProduct().getSku())) {
            skuList.add(offer.getIntroProduct().getSku());
            introSku = offer.getIntroProduct().getSku();
            AppUtils.logDebug("SpecialOffersFragment", "INTRO_PRODUCT_SKU - " + introSku);
        }
    }

    /**
     * Counts down from secondsRemaining with one tick per second, updating the label and the
     * progress bar. At zero it calls dismissDialog, which only informs the listener.
     */
    private void startAutoCloseTimer() {
        textViewAutoCloseSeconds.setText(String.valueOf(secondsRemaining));
        // For example, with 15 seconds left the timer runs for 15000 ms. A tick at 9400 ms left
        // shows 9, because integer division truncates.
        autoCloseTimer = new CountDownTimer(secondsRemaining * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Guards against ticks after detaching. onDestroy also cancels the timer.
                if (isDetached()) return;

                int secondsLeft = (int) (millisUntilFinished / 1000);
                secondsRemaining = secondsLeft;
                textViewAutoCloseSeconds.setText(String.valueOf(secondsLeft));
                progressBarAutoClose.setProgress(secondsLeft);
            }

            @Override
            public void onFinish() {
                if (isDetached()) return;
                dismissDialog();
            }
        }.start();
    }

    /**
     * Loads the inventory from cache and updates the prices. Sets up billing when nothing
     * is cached or when the cached inventory holds purchases.
     */
    private void loadInventory() {

        // Fixed at false, so billing set up from this path only queries and processes owned
        // purchases and never opens the purchase flow.
        final Boolean launchPurchase = false;
        try {
            // A cached inventory fills the prices at once, without a billing connection. Billing
            // is then set up only when the cache holds purchases, so that they get verified and
            // consumed.
            final Inventory savedInventory = InventoryCache.getInstance(getActivity()).getInventory();
            if (savedInventory != null) {
                AppUtils.logWarning("SpecialOffersFragment", "Inventory got from cache.");
                inventory = savedInventory;
                updatePrices(inventory);
                ArrayList<Purchase> purchases = savedInventory.getAllPurchases();
                if (purchases != null && purchases.size() > 0) {
                    AppUtils.logWarning("SpecialOffersFragment", "Purchase found in saved inventory");
                    setupBilling(launchPurchase);
                }
            } else {
                // Without a cache, the helper is needed to query the prices.
                setupBilling(launchPurchase);
            }
        } catch (NullPointerException e) {
            // A NullPointerException from the cache or the price update closes the offer with a
            // generic error toast, but only while the fragment is still added.
            if (isAdded()) {
                AppUtils.showToast(getActivity(), getString(R.string.an_error_occurred_try_again_later), 1);
                dismissDialog();
            }
        }
    }


    void onSkipClicked() {
        dismissDialog();
    }

    /**
     * Handles a completed purchase: reports it to the backend and, once the coins are granted,
     * consumes the purchase and updates the user session.
     */
    private void processPurchase(final Purchase purchase, String price, String currencyCode) {

        // Returns early without an activity, because the preferences, the cache and the API client
        // all need one.
        if (getActivity() == null) return;

        AppUtils.showProgressDialog(getActivity());

        // Records the SKU before contacting the backend. clearLastPurchase runs only after a
        // successful grant.
        AppPreferences.getInstance(getActivity()).setLastPurchaseSku(purchaseSku);

        // The purchase is added to the cached inventory and erased from it again only once the
        // backend grants the coins.
        final Inventory cachedInventory = InventoryCache.getInstance(getActivity()).getInventory();
        if (cachedInventory != null) {
            cachedInventory.addPurchase(purchase);
        }

        // Sends the original JSON, the signature and the SKU, together with the type "coin", the
        // offer type, the offer id (null without an offer), and the price and currency strings.
        ApiClient.getInstance(getActivity()).verifyCoinPurchase(purchase.getOriginalJson(), purchase.getSignature(), purchase.getSku(), "coin", offerType, offer != null ? offer.getId() : null, price, currencyCode, new ApiClient.ApiCallback2() {
            @Override
            public void onFailure(ApiResponse response) {
                // Both callbacks may arrive after the fragment is gone, so each one checks isAdded
                // before touching the UI.
                if (!isAdded()) return;
                AppUtils.hideProgressDialog();
                // A failure without a message hides the progress without a toast. The purchase
                // stays in the cache and is not consumed.
                if (response == null || response.getMessage() == null) return;
                if (!isAdded()) return;
                AppUtils.showToast(getActivity(), response.getMessage(), 0);
            }

            @Override
            public void onSuccess(CoinGrantResponse response) {

                if (!isAdded()) return;
                AppUtils.hideProgressDialog();

                // A null or false success flag leaves the purchase unconsumed and the dialog open.
                if (response == null || response.getSuccess() == null || !response.getSuccess())
                    return;

                AppPreferences.getInstance(getActivity()).clearLastPurchase();
                AppPreferences.getInstance(getActivity()).setCoinPurchased(true);

                if (cachedInventory != null && cachedInventory.getAllPurchases() != null) {
                    cachedInventory.erasePurchase(purchase.getSku());
                }

                AppUtils.logDebug("SpecialOffersFragment", "We have coins. Consuming them.");
                // Consumption runs only after the backend grant. An IabException raised because
                // another async operation is running is only logged, and the granted coins stay in
                // the session.
                try {
                    iabHelper.consumeAsync(purchase, consumeFinishedListener);
                } catch (BillingHelper.IabException e) {
                    logError("Error consuming coin. Another async operation in progress.");
                }

                // Each session value is set only when the response carries it. Membership is the
                // exception: without one, its type and dates are cleared.
                if (response.getCoins() != null)
                    UserSession.getInstance().setCoins(response.getCoins());

                if (response.getBonusCoins() != null) {
                    UserSession.getInstance().setBonusCoins(response.getBonusCoins());
                }

                if (response.getPoints() != null)
                    UserSession.getInstance().setPoints(response.getPoints());

                if (response.getMembership() != null) {
                    UserSession.getInstance().setMembershipType(response.getMembership().getType());
                    UserSession.getInstance().setMembershipStart(response.getMembership().getStartDate());
                    UserSession.getInstance().setMembershipEnd(response.getMembership().getEndDate());

                    AppConfig.applyMembershipType(response.getMembership().getType(), getActivity());
                } else {
                    UserSession.getInstance().setMembershipType(null);
                    UserSession.getInstance().setMembershipStart(null);
                    UserSession.getInstance().setMembershipEnd(null);
                }

                // getContext can be null after detaching, and the pending-offer flag is then left
                // as it was.
                if (getContext() != null)
                    AppUtils.getAppSettings(getContext()).setOfferPending(false);

                AppUtils.refreshUserData(getActivity());

                // Set here, right before dismissDialog, so the listener learns that coins were
                // granted.
                purchased = true;

                AppUtils.logDebug("SpecialOffersFragment", "End consumption flow.");

                dismissDialog();
            }
        });
    }


    /**
     * Shows progress, creates a new helper and runs setup and then an inventory query for skuList.
     * Any failure logs, toasts and calls dismissDialog. A successful query updates the prices and
     * processes each owned purchase that has SkuDetails in the result. Only when there are no
     * purchases and launchPurchase is true does it open the purchase flow.
     */
    private void setupBilling(Boolean launchPurchase) {

        if (getActivity() == null) return;

        AppUtils.showProgressDialog(getActivity());

        base64Key = HashUtils.decode(AppUtils.getLicenseKey());

        AppUtils.logDebug("SpecialOffersFragment", "Creating IAB helper.");
        iabHelper = new BillingHelper(getActivity(), base64Key);

        iabHelper.enableDebugLogging(AppUtils.isDebugMode());

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        AppUtils.logDebug("SpecialOffersFragment", "Starting setup.");
        iabHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                AppUtils.logDebug("SpecialOffersFragment", "Setup finished.");

                // The failure is reported to the crash reporter and to analytics. Exceptions from
                // reporting are swallowed, so the toast and the dismiss still happen.
                if (!result.isSuccess()) {
                    if (!isAdded()) return;
                    // Oh noes, there was a problem.
                    try {
                        CrashReporter.getInstance(getActivity()).log("Purchase Coin S Error: " + result.getResponse() + " " + result.getDescription());
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("desc", result.getDescription());
                        Analytics.getInstance().logEvent(1, params);
                    } catch (Exception e) {
                        // Do nothing
                    }
                    AppUtils.hideProgressDialog();
                    AppUtils.showToast(getActivity(), String.format("%s: %s", getString(R.string.problem_setting_up_billing_library), result.getDescription()), 1);
                    logError("Problem setting up in-app billing: " + result);
                    dismissDialog();
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (iabHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                AppUtils.logDebug("SpecialOffersFragment", "Setup successful. Querying inventory.");
                try {
                    // The callback may run after onDestroy, hence the null check on the helper
                    // before anything else.
                    iabHelper.queryInventoryAsync(true, skuList, null, new BillingHelper.OnInventoryQueryListener() {
                        @Override
                        public void onQueryInventoryFinished(BillingResult result, Inventory inv) {
                            AppUtils.logDebug("SpecialOffersFragment", "Query inventory finished.");

                            // Have we been disposed of in the meantime? If so, quit.
                            if (iabHelper == null)
                                return;

                            //Report an error getting inventory list.
                            if (result.isFailure()) {
                                if (!isAdded()) return;
                                // handle error here
                                try {
                                    CrashReporter.getInstance(getActivity()).log("Purchase Coin Q Error: " + result.getResponse() + " " + result.getDescription());
                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("desc", result.getDescription());
                                    Analytics.getInstance().logEvent(1, params);
                                } catch (Exception e) {
                                    // Do nothing
                                }
                                AppUtils.hideProgressDialog();
                                AppUtils.showToast(getActivity(), getString(R.string.problem_setting_up_billing_library), 1);
                                logError("Failed to query inventory: " + result);
                                dismissDialog();
                                return;
                            }

                            // Set inventory
                            if (inv == null) {
                                AppUtils.logDebug("SpecialOffersFragment", "Query inventory was unsuccessful.");
                                return;
                            }

                            // Replaces the cached or previous inventory, so later price lookups in
                            // purchaseFinishedListener use the fresh SkuDetails.
                            inventory = inv;

                            updatePrices(inv);

                            AppUtils.logDebug("SpecialOffersFragment", "Query inventory was successful.");

                            AppUtils.hideProgressDialog();

                            // check for consume
                            ArrayList<Purchase> purchases = inv.getAllPurchases();
                            if (purchases != null && purchases.size() > 0) {
                                for (Purchase p : purchases) {
                                    if (p != null && p.getSku() != null && inv.getSkuDetails(p.getSku()) != null) {
                                        AppUtils.logDebug("SpecialOffersFragment", "Last purchase sku: " + p.getSku());
                                        processPurchase(p, String.valueOf(inv.getSkuDetails(p.getSku()).getPriceAmountMicros()), inv.getSkuDetails(p.getSku()).getPriceCurrencyCode());
                                    }
                                }
                            } else if (launchPurchase) {
                                launchPurchaseFlow();
                            }
                        }
                    });
                } catch (Exception e) {
                    // An exception while starting the query closes the offer with a generic error,
                    // if the fragment is still added.
                    if (isAdded()) {
                        AppUtils.showToast(getActivity(), getString(R.string.an_error_occurred_try_again_later), 1);
                        dismissDialog();
                    }
                }
            }
        });
    }

    /**
     * Builds a looping player without controls that zooms the video to fill the view, picks a raw
     * clip by offer type and prepares it. Other types get no media, and the first-frame image then
     * stays shown.
     */
    private void setupPlayer() {

        // Both the player and the raw resource source need an activity.
        if (isDetached() || getActivity() == null) return;

        player = new SimpleExoPlayer.Builder(getActivity()).build();
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        simpleExoPlayerView.setUseController(false);
        simpleExoPlayerView.setPlayer(player);
        player.setPlayWhenReady(true);

        // Only playback state changes are acted on, and the other callbacks are left empty.
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                switch (playbackState) {
                    case Player.STATE_IDLE:
                        AppUtils.logDebug("exoplayer", "STATE_IDLE");
                        break;
                    case Player.STATE_BUFFERING:
                        AppUtils.logDebug("exoplayer", "STATE_BUFFERING");
                        break;
                    // Once the player is ready, the player view is shown at once and the
                    // first-frame image is hidden 300 ms later, so the image stays over the video
                    // for that time.
                    case Player.STATE_READY:
                        AppUtils.logDebug("exoplayer", "STATE_READY");

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed task checks the fragment and the view again, because
                                // it may run after detaching.
                                if (!isDetached() && getActivity() != null) {
                                    getActivity().runOnUiThread(() -> {
                                        if (imageViewFirstFrame != null)
                                            imageViewFirstFrame.setVisibility(View.INVISIBLE);
                                    });
                                }
                            }
                        }, 300);

                        if (simpleExoPlayerView != null)
                            simpleExoPlayerView.setVisibility(View.VISIBLE);

                        break;
                    case Player.STATE_ENDED:
                        AppUtils.logDebug("exoplayer", "STATE_ENDED");
                        break;
                }
            }
        });

        // Opens the raw resource once to resolve its URI, and builds an extractor source whose
        // factory returns this same instance. It then closes the resource again before prepare, so
        // the player opens it itself when it loads.
        RawResourceDataSource dataSource = new RawResourceDataSource(getActivity());
        DataSpec dataSpec = null;

        // Type 17 plays the horizontal clip and type 18 the original one. Other values leave
        // dataSpec null, and nothing is prepared.
        if (offerType == 17) {
            dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.exo_popup_horizontal));
        } else if (offerType == 18) {
            dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.exo_popup_original));
        }

        // The MediaSource represents the media to be played.
        if (dataSpec != null) {
            try {
                dataSource.open(dataSpec);
                DataSource.Factory factory = new DataSource.Factory() {
                    @Override
                    public DataSource createDataSource() {
                        return dataSource;
                    }
                };
                ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(factory).createMediaSource(dataSource.getUri());
                dataSource.close();
                player.prepare(videoSource);
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                e.printStackTrace();
            }
        }
    }

    private void bindClickListeners() {
        // All three views go through onClick, which tells them apart by identity.
        textViewSkip.setOnClickListener(this);
        buttonCloseDialog.setOnClickListener(this);
        buttonPurchaseContinue.setOnClickListener(this);
    }

    private void releasePlayer() {
        // Nulling the field afterwards makes a second call a no-op.
        if (player != null)
            player.release();
        player = null;
    }

    /**
     * Offer type and offer are set directly on the fields, not put into an arguments bundle (a
     * dialog the system makes anew closes at once, see onViewCreated).
     */
    public static SpecialOffersDialogFragment newInstance(int offerType, SpecialOffer offer) {

        SpecialOffersDialogFragment fragment = new SpecialOffersDialogFragment();

        fragment.offerType = offerType;
        fragment.offer = offer;

        return fragment;
    }

    /**
     * Check that prices are not null and then propagates them to the views.
     *
     * @param inv inventory to use for prices
     */
    private void updatePrices(Inventory inv) {

        // Both prices stay 0 unless they are found, and a 0 skips the discount computation at the
        // end.
        long introPriceInMicros = 0;
        long discountPriceInMicros = 0;

        // A missing SkuDetails or formatted price for a known intro SKU dismisses the dialog
        // directly, without telling the listener. The method still goes on with the remaining
        // steps.
        if (!AppUtils.isNullOrEmpty(introSku) && inv != null) {

            SkuDetails skuDetails = inv.getSkuDetails(introSku);

            if (skuDetails != null) {

                introPriceInMicros = skuDetails.getPriceAmountMicros();

                String formattedPrice = skuDetails.getPrice();

                if (!AppUtils.isNullOrEmpty(formattedPrice)) {

                    // The strikethrough covers the whole formatted string, from index 0 to its
                    // length.
                    Spannable spanStrike = new SpannableString(formattedPrice);
                    spanStrike.setSpan(new StrikethroughSpan(), 0, formattedPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (offerType == 18) {
                        textViewIntroPriceFirst.setText(spanStrike);
                    } else if (offerType == 17) {
                        textViewIntroPrice.setText(spanStrike);
                    }

                } else {
                    dismissAllowingStateLoss();
                }
            } else {
                dismissAllowingStateLoss();
            }
        }

        if (offer != null && offer.getOfferProduct() != null && offer.getOfferProduct().getCoinAmount() != null) {
            if (offerType == 18) {
                // For example, a coin amount of 500 is shown as "+500".
                textViewCoinAmountFirst.setText(String.format("+%d", offer.getOfferProduct().getCoinAmount()));
                constraintLayoutCoinAmountFirst.setVisibility(View.VISIBLE);
            } else if (offerType == 17) {
                textViewCoinAmount.setText(String.format("+%d", offer.getOfferProduct().getCoinAmount()));
                constraintLayoutCoinAmount.setVisibility(View.VISIBLE);
            }
        }

        // Same checks as for the intro SKU. The price row becomes visible only when a formatted
        // price exists.
        if (!AppUtils.isNullOrEmpty(purchaseSku) && inv != null) {
            SkuDetails skuDetails = inv.getSkuDetails(purchaseSku);
            if (skuDetails != null) {
                discountPriceInMicros = skuDetails.getPriceAmountMicros();
                String formattedPrice = skuDetails.getPrice();
                if (!AppUtils.isNullOrEmpty(formattedPrice)) {
                    if (offerType == 18) {
                        textViewDiscountPriceFirst.setText(formattedPrice);
                        linearLayoutCoinPricesFirst.setVisibility(View.VISIBLE);
                    } else if (offerType == 17) {
                        textViewDiscountPrice.setText(formattedPrice);
                        linearLayoutCoinPrices.setVisibility(View.VISIBLE);
                    }
                } else {
                    dismissAllowingStateLoss();
                }
            } else {
                dismissAllowingStateLoss();
            }
        }

        // The rate needs both prices in micros and both coin amounts. If any is missing, the rate
        // view is left exactly as the layout set it.
        if (introPriceInMicros != 0 && discountPriceInMicros != 0 && offer != null && offer.getOfferProduct() != null && offer.getOfferProduct().getCoinAmount() != null && offer.getIntroProduct() != null && offer.getIntroProduct().getCoinAmount() != null) {
            float discountCost = costPerCoin(discountPriceInMicros, offer.getOfferProduct().getCoinAmount());
            float introCost = costPerCoin(introPriceInMicros, offer.getIntroProduct().getCoinAmount());
            // Compares the per-coin costs. An intro of 4990000 micros for 500 coins costs 0.00998
            // per coin, and an offer of 9990000 micros for 2000 coins costs 0.004995. Then
            // 0.004995*100/0.00998 is about 50.05, which truncates to 50, giving 100-50 = 50
            // before rounding.
            int percentage = 100 - (int) (discountCost * 100 / introCost);

            // Only positive values are rounded. Zero or negative ones are kept as they are and
            // hide the label below.
            if (percentage > 0) {
                percentage = AppUtils.roundDiscount(percentage);
            }

            // The localized format string takes the integer percentage as its only argument.
            textViewDiscountRate.setText(String.format(getString(R.string.x_off_s), percentage));

            if (getContext() != null) {
                if (offerType == 18) {
                    textViewDiscountRate.setTextColor(ContextCompat.getColor(getContext(), R.color.colorYellow_B));
                } else if (offerType == 17) {
                    textViewDiscountRate.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
                }
            }

            if (percentage > 0) {
                textViewDiscountRate.setVisibility(View.VISIBLE);
            } else {
                textViewDiscountRate.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Converts micros to currency units (1,000,000 micros per unit) and divides by the coin count
     * in float. For example, 1990000 micros for 100 coins gives 0.0199.
     */
    private float costPerCoin(long priceMicros, int amount) {
        return (priceMicros / 1000000f) / amount;
    }

    /**
     * If purchase sku is not null cancels auto close timer and launches the purchase flow,
     * setting up billing first when needed.
     */
    void onContinueClicked() {
        // Without an offer SKU the tap is ignored, and the countdown keeps running.
        if (purchaseSku == null) return;
        // Cancelling keeps the type 17 countdown from closing the offer during checkout.
        // onActivityResult restarts it when the result is not RESULT_OK.
        if (autoCloseTimer != null) autoCloseTimer.cancel();
        // No helper exists yet on the cached-inventory path without purchases. Billing must then
        // be set up with launchPurchase true, and the query callback opens the flow if no owned
        // purchase is pending.
        if (iabHelper == null) {
            setupBilling(true);
        } else {
            launchPurchaseFlow();
        }
    }

    /**
     * Launches the purchase flow for the offer sku unless the billing helper is busy.
     */
    private void launchPurchaseFlow() {
        // While another async billing call is running, this returns without launching anything,
        // and the countdown stays cancelled.
        if (iabHelper.isAsyncInProgress()) return;
        AppUtils.logDebug("SpecialOffersFragment", "Launching purchase flow for coin.");

        // A random payload is made for each attempt and handed to the helper with the SKU and the
        // listener.
        String payload = UUID.randomUUID().toString();

        try {
            iabHelper.launchPurchaseFlow(
                    getActivity(),
                    purchaseSku,
                    10011,
                    purchaseFinishedListener,
                    payload);
        } catch (Exception e) {
            // Any failure to launch ends the offer with a generic error while the fragment is
            // still added.
            if (isAdded()) {
                AppUtils.hideProgressDialog();
                AppUtils.showToast(getActivity(), getString(R.string.an_error_occurred_try_again_later), 1);
                dismissDialog();
            }
        }
    }

    /**
     * Notifies the dismiss listener, if set, whether a purchase was made.
     */
    void dismissDialog() {
        // Without a listener nothing happens, because the fragment never dismisses itself here.
        // Closing is left to the listener's owner.
        if (dismissListener == null) return;
        dismissListener.onDismissed(purchased);
    }


    //<editor-fold desc="Setters">

    /**
     * Listener to propagate the dismiss action to its parent, so it can perform further operations
     * if needed.
     */
    public interface DismissListener {
        void onDismissed(boolean purchased);
    }

    /**
     * Close, skip, the countdown, a successful purchase and the billing error paths all close
     * through this listener, so set it before the dialog is shown.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
    //</editor-fold>

    // <editor-fold desc="Fragment Lifecycle">

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside touches do not close the dialog. Closing goes only through
        // dismissDialog and its listener (or, for a dialog made anew, onViewCreated).
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_special_offers, container);
        // Binding must come before bindClickListeners and before every view access below.
        ButterKnife.bind(this, view);

        bindClickListeners();

        // Type 18 gets a close button and an orange button. Type 17 gets the countdown, the skip
        // link and a green button. Other types make neither close nor skip visible here.
        if (offerType == 18) {
            imageViewFirstFrame.setImageResource(R.drawable.first_frame_vertical_video);
            buttonCloseDialog.setVisibility(View.VISIBLE);
            buttonPurchaseContinue.setBackgroundResource(R.drawable.orange_button_background);
        } else if (offerType == 17) {
            imageViewFirstFrame.setImageResource(R.drawable.first_frame_horizontal_video);
            frameLayoutAutoCountDown.setVisibility(View.VISIBLE);
            buttonPurchaseContinue.setBackgroundResource(R.drawable.green_button_background);
            textViewSkip.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Disposes the helper and sets it to null, so that billing callbacks still in flight stop
        // at their null checks.
        AppUtils.logDebug("SpecialOffersFragment", "Destroying helper.");
        if (iabHelper != null) {
            try {
                iabHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            iabHelper = null;
        }

        if (player != null) {
            player.stop();
            // Release runs right after stop. The player field is set to null there.
            releasePlayer();
        }

        // Cancelling keeps onFinish from calling dismissDialog on a destroyed fragment.
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
        }

        // Hides any progress dialog left showing by billing or verification.
        AppUtils.hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removes the default window background and sizes the dialog to full width and content
        // height.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A dialog the system makes anew (after a rotation or a restore) has lost its offer, type
        // and dismiss listener, so it closes rather than stay open, empty, with close and skip
        // actions that do nothing.
        if (savedInstanceState != null && dismissListener == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The SKUs must be collected before the inventory loads, because both updatePrices and the
        // billing query read them.
        loadSkus();
        loadInventory();
        setupPlayer();

        // Only type 17 closes by itself after the countdown.
        if (offerType == 17) {
            startAutoCloseTimer();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Restarts the countdown from secondsRemaining whenever type 17 gets a non-OK result, for
        // any request code, so a cancelled checkout resumes the auto-close.
        if (offerType == 17 && resultCode != Activity.RESULT_OK)
            startAutoCloseTimer();

        // Results can only be routed to a live helper.
        if (iabHelper == null) return;

        // Results that the helper does not handle go on to the default handling.
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            AppUtils.logDebug("SpecialOffersFragment", "onActivityResult handled by IABUtil.");
        }
    }

    // </editor-fold>

    void logError(String msg) {
        AppUtils.logWarning("SpecialOffersFragment", msg);
    }

    @Override
    public void onClick(View v) {

        // Each view is compared by reference with the bound fields.
        if (v == textViewSkip) {
            onSkipClicked();
        } else if (v == buttonCloseDialog) {
            dismissDialog();
        } else if (v == buttonPurchaseContinue) {
            onContinueClicked();
        }
    }
}
