/*
 * Shows a non-cancelable special-offer dialog that sets an intro product's struck-through price
 * beside a discounted purchase product, plays a looping local video, and runs the Google Play
 * billing purchase for the offer. After the view is created, setProductSKUs sorts the offer's SKUs
 * into in-app and subscription lists. startIAP then either renders prices from a cached inventory
 * or starts IabHelper setup and an inventory query, and setDialogUI fills in the prices and a
 * per-coin discount rate. A purchase starts from the continue button, directly or through a hybrid
 * bottom sheet, and is checked with the server before closeDialog reports the outcome to the
 * listener. mHelper, the player and the timer are released in onDestroy, and pending async
 * callbacks stop once mHelper is null.
 */
package com.lordavex.who.fragments;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.core.extension.FormatExtensionsKt;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.api.APIAccountConnections;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIInitialCoinOffer;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APIPurchaseConsumeResponse;
import com.lordavex.who.api.APIPurchaseProducts;
import com.lordavex.who.api.APISubscription;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.hybrid.HybridPurchaseInfo;
import com.lordavex.who.billing.IabHelper;
import com.lordavex.who.billing.IabResult;
import com.lordavex.who.billing.Inventory;
import com.lordavex.who.billing.Purchase;
import com.lordavex.who.billing.SkuDetails;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.PurchaseDataManager;
import com.lordavex.who.utilities.SharedPreferencesManager;
import com.lordavex.who.utilities.Utilities;
import com.lordavex.who.utilities.XORCrypt;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

@AndroidEntryPoint
public class SpecialOffersDialogFragment extends Hilt_SpecialOffersDialogFragment implements View.OnClickListener {
    private static final String TAG = "SpecialOffersFragment";

    //all product skus list
    private final ArrayList<String> allInAppSKUs = new ArrayList<>();
    /**
     * Each offer SKU lands in exactly one of these two lists, chosen by the product's
     * isSubscription flag. Membership in allSubSKUs decides whether the subscription or the in-app
     * purchase flow is launched. The lists are only appended to, never cleared.
     */
    private final ArrayList<String> allSubSKUs = new ArrayList<>();

    /**
     * Hilt injects these fields, so they are usable only after the fragment is attached.
     */
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    CoinLimitInfoManager coinInfoManager;
    @Inject
    PurchaseDataManager purchaseDataManager;
    @Inject
    SharedPreferencesManager sharedPreferencesManager;
    @Inject
    KeyValueStorage keyValueStorage;
    @Inject
    AppSessionManager appSessionManager;
    @Inject
    DiagnosticManager diagnosticManager;
    @Inject
    API repository;

    // 18: session offer, 17: between-match offer
    private int pageFrom;
    /**
     * Reported to the close listener by closeDialog. It is set to true after a successful in-app
     * server consume, a completed subscription refresh chain, or a hybrid bottom sheet that closes
     * with a purchase.
     */
    private boolean isPurchaseSuccessful;

    /**
     * newInstance sets this and pageFrom directly rather than through the arguments Bundle. A
     * fragment that the system recreates therefore starts with pageFrom 0 and a null offer, and
     * closes at once (see onViewCreated).
     */
    private APIInitialCoinOffer initialCoinOffer;

    /**
     * All views below are bound by ButterKnife in onCreateView and are null before that call.
     * Which of the paired "First" and plain views get filled depends on pageFrom.
     */
    @BindView(R.id.textview_special_offer_discount)
    TextView textViewDiscountRate;
    @BindView(R.id.textview_coin_formal_price_first)
    TextView textViewIntroPriceFirst;
    @BindView(R.id.textview_coin_formal_price)
    TextView textViewIntroPrice;
    @BindView(R.id.textview_coin_discount_price_first)
    TextView textViewDiscountPriceFirst;
    @BindView(R.id.textview_coin_discount_price)
    TextView textViewDiscountPrice;
    @BindView(R.id.textview_coin_amount)
    TextView textViewCoinAmount;
    @BindView(R.id.textview_coin_amount_first)
    TextView textViewCoinAmountFirst;
    @BindView(R.id.textview_skip)
    TextView textViewSkip;
    @BindView(R.id.button_purchase_continue)
    Button buttonPurchaseContinue;
    @BindView(R.id.progress_bar_auto_close)
    ProgressBar progressBarAutoClose;
    @BindView(R.id.textview_count_down)
    TextView textViewAutoCloseSeconds;
    @BindView(R.id.button_close_dialog)
    AppCompatImageButton buttonCloseDialog;
    @BindView(R.id.simpleExoPlayerView)
    PlayerView simpleExoPlayerView;
    @BindView(R.id.imageview_first_frame_video)
    ImageView imageViewFirstFrame;
    @BindView(R.id.framelayout_auto_count_down)
    FrameLayout frameLayoutAutoCountDown;
    @BindView(R.id.constraint_layout_coin_amount_first)
    ConstraintLayout constraintLayoutCoinAmountFirst;
    @BindView(R.id.linearlayout_coin_prices_first)
    LinearLayout linearLayoutCoinPricesFirst;
    @BindView(R.id.linearlayout_coin_prices)
    LinearLayout linearLayoutCoinPrices;
    @BindView(R.id.constraint_layout_coin_amount)
    ConstraintLayout constraintLayoutCoinAmount;

    /**
     * Set by setProductSKUs from the offer's intro product and used only for price display in
     * setDialogUI. It stays null when the offer or its intro SKU is missing.
     */
    private String INTRO_PRODUCT_SKU;
    /**
     * The SKU that is actually bought. It is passed to the purchase flow, checked against the
     * finished purchase, and stored as the pending SKU during verification.
     */
    private String PURCHASE_PRODUCT_SKU;
    /**
     * Filled in initIAB just before the IabHelper is created, from Utilities' encrypted value
     * passed through XORCrypt.decrypt.
     */
    private String base64EncodedPublicKey;

    // The helper object
    private IabHelper mHelper;
    /**
     * Starts at 15 and is overwritten on every tick. A restarted timer therefore resumes from the
     * seconds left, not from 15.
     */
    private int dialogVisibilitySeconds = 15;
    /**
     * Cancelled when the user continues to purchase and in onDestroy, so the auto-close cannot
     * fire in the middle of a purchase.
     */
    private CountDownTimer dialogVisibilityCountDownTimer;

    /**
     * Created only when the build feature enables video. onDestroy stops and releases it.
     */
    private SimpleExoPlayer player;
    private CoinGainsBottomSheetDialog coinGainsBottomSheetDialog;

    /**
     * The inventory used for SKU price lookups, taken either from the cache in startIAP or from a
     * fresh billing query. It stays null until one of those succeeds.
     */
    private Inventory currentInventory;

    //callback interface
    public interface PurchaseCoinCloseListener {
        /**
         * isPurchased carries isPurchaseSuccessful at the moment closeDialog runs.
         */
        void onPurchaseCoinClosed(boolean isPurchased);
    }

    /**
     * Only one listener is kept, and each call to setOnCloseListener replaces the previous one.
     */
    private PurchaseCoinCloseListener purchaseCoinCloseListener;

    /**
     * The request code given to both purchase flows. onActivityResult does not compare against it.
     */
    private static final int RC_REQUEST_SPECIAL_OFFER = 10011;

    /**
     * Use this instead of the constructor, because pageFrom and the offer can only be set here.
     */
    public static SpecialOffersDialogFragment newInstance(int pageFrom, APIInitialCoinOffer initialCoinOffer) {
        SpecialOffersDialogFragment fragment = new SpecialOffersDialogFragment();
        fragment.pageFrom = pageFrom;
        fragment.initialCoinOffer = initialCoinOffer;
        return fragment;
    }

    /**
     * This function assign a new listener
     *
     * @param listener PurchaseCoinCloseListener interface
     */
    public void setOnCloseListener(PurchaseCoinCloseListener listener) {
        // Without a listener, closeDialog has no visible effect, because it never dismisses the
        // fragment itself.
        purchaseCoinCloseListener = listener;
    }

    /**
     * Returns the billing period in months from the SKU details.<br/>
     * Examples of periods: P1Y, P1M, P42D, P6M
     */
    private int getBillingPeriodInMonths(@NonNull SkuDetails skuDetails) {
        // Reads the digit right after the leading 'P' and multiplies by 12 for a year period. For
        // example, "P6M" becomes "6M" and gives 6, while "P1Y" gives 1 × 12 = 12. Only that single
        // first character is parsed.
        try {
            String billingPeriod = skuDetails.getSubscriptionPeriod();
            // An empty period string makes substring(1) throw StringIndexOutOfBoundsException,
            // which leads to the SKU-name fallback below. Any other exception propagates to the
            // caller.
            String period = billingPeriod.substring(1);
            int durationMonths = Integer.parseInt(String.valueOf(period.charAt(0)));
            if (String.valueOf(period.charAt(period.length() - 1)).equals("Y")) {
                durationMonths *= 12;
            }
            return durationMonths;
        } catch (StringIndexOutOfBoundsException ex) {
            // Fall back to the month count in the sku id
            try {
                FirebaseCrashlytics.getInstance().log("sku id: " + skuDetails.getSku());
                FirebaseCrashlytics.getInstance().recordException(ex);
            } catch (Exception ignore) {
            }
            // The fallback checks the SKU id: "12month" gives 12, "6month" gives 6, and any other
            // SKU containing "month" gives 1.
            if (skuDetails.getSku().contains("month")) {
                if (skuDetails.getSku().contains("12month")) {
                    return 12;
                } else if (skuDetails.getSku().contains("6month")) {
                    return 6;
                }
                return 1;
            }
            Utilities.logError(TAG, "getBillingPeriodInMonths exception sku id: " + skuDetails.getSku());
            // A SKU with no period and no "month" in its id ends in IllegalArgumentException.
            // setDialogUI, which calls this, does not catch it.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Initialize IAB
     */
    private void initIAB(Boolean isAuto) {
        // Billing setup needs an Activity context, so a detached fragment skips setup, leaving
        // mHelper null.
        if (getActivity() == null) {
            return;
        }
        // The progress dialog stays up until setup fails, the inventory query ends, or a
        // verification path dismisses it.
        Utilities.showProgressDialog(getActivity());

        base64EncodedPublicKey = XORCrypt.decrypt(Utilities.getEncryptedPublicKeyIap());

        // Create the helper, passing it our context and the public key to verify signatures with
        Utilities.logDebugMessage(TAG, "Creating IAB helper.");
        // Replaces any earlier helper. initIAB runs again after a failed purchase, so a new helper
        // is created each time.
        mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);

        // enable debug logging in debug builds
        mHelper.enableDebugLogging(BuildConfig.DEBUG);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Utilities.logDebugMessage(TAG, "Starting setup.");
        // Setup is asynchronous. The callback may run after onDestroy, which is why the steps
        // below check isAdded and mHelper.
        mHelper.startSetup(result -> {
            Utilities.logDebugMessage(TAG, "Setup finished.");
            // A setup failure is logged to analytics and diagnostics, shown as a toast with the
            // billing description, and then ends the dialog through closeDialog.
            if (!result.isSuccess()) {
                if (isAdded()) {
                    // Oh noes, there was a problem.
                    try {
                        // Logging errors are swallowed so that the user still sees the toast and
                        // the dialog still closes.
                        analyticsManager.logCrashlyticsMessage("Purchase Coin S Error: " + result.getResponse() + " " + result.getDescription());

                        Map<String, String> billingParams = new HashMap<>();
                        billingParams.put("desc", result.getDescription());
                        diagnosticManager.logDiagnostic(1, billingParams);
                    } catch (Exception ignored) {
                    }

                    Utilities.dismissProgressDialog();
                    Utilities.showToast(getActivity(), String.format("%s: %s", getString(R.string.cannot_purchase), result.getDescription()), Toast.LENGTH_LONG);
                    complain("Problem setting up in-app billing: " + result);
                    closeDialog();
                }
                return;
            }

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Hooray, IAB is fully set up. Now, let's get an inventory of stuff we own.
            Utilities.logDebugMessage(TAG, "Setup successful. Querying inventory.");

            try {
                // Passing null instead of an empty list means no SKU details are requested for
                // that product type. The query covers both the in-app and the subscription SKUs
                // that setProductSKUs collected.
                mHelper.queryInventoryAsync(true, allInAppSKUs.size() > 0 ? allInAppSKUs : null, allSubSKUs.size() > 0 ? allSubSKUs : null, (queryResult, inventory) -> {
                    Utilities.logDebugMessage(TAG, "Query inventory finished.");

                    // Have we been disposed of in the meantime? If so, quit.
                    if (mHelper == null) return;

                    // Is it a failure?
                    if (queryResult.isFailure()) {
                        // Like a setup failure, a query failure shows a toast and closes. The
                        // isAdded check prevents getString and the toast from running on a
                        // detached fragment.
                        if (isAdded()) {
                            try {
                                analyticsManager.logCrashlyticsMessage("Purchase Coin Q Error: " + queryResult.getResponse() + " " + queryResult.getDescription());

                                Map<String, String> billingQParams = new HashMap<>();
                                billingQParams.put("desc", queryResult.getDescription());
                                diagnosticManager.logDiagnostic(1, billingQParams);
                            } catch (Exception ignored) {
                            }
                            Utilities.dismissProgressDialog();
                            Utilities.showToast(getActivity(), getString(R.string.cannot_purchase), Toast.LENGTH_LONG);
                            complain("Failed to query inventory: " + queryResult);
                            closeDialog();
                        }
                        return;
                    }
                    // A null inventory with a successful result only logs. The progress dialog is
                    // not dismissed on this path.
                    if (inventory == null) {
                        Utilities.logDebugMessage(TAG, "Query inventory was unsuccessful.");
                        return;
                    }

                    // The fresh inventory replaces any cached one for later price lookups, and the
                    // UI is redrawn from it.
                    currentInventory = inventory;
                    setDialogUI(inventory);

                    Utilities.logDebugMessage(TAG, "Query inventory was successful.");
                    Utilities.dismissProgressDialog();

                    // An owned subscription is re-verified with the server only when it is one of
                    // this offer's subscription SKUs.
                    final Purchase subscription = inventory.getSubscriptionPurchase();
                    if (subscription != null && allSubSKUs.contains(subscription.getSku())) {
                        verifySubscriptionPurchase(subscription);
                    }
                    // Every owned in-app purchase that has SKU details is sent to the server
                    // again. Priced purchases are handled this way before any new purchase can
                    // start.
                    ArrayList<Purchase> purchases = inventory.getInAppPurchases();
                    if (purchases != null && purchases.size() > 0) {
                        for (Purchase purchase : purchases) {
                            if (purchase != null && purchase.getSku() != null && inventory.getSkuDetails(purchase.getSku()) != null) {
                                Utilities.logDebugMessage(TAG, "Last purchase sku: " + purchase.getSku());
                                // The price passes as micros in decimal text, for example 4990000
                                // for a 4.99 price, together with the currency code from the SKU
                                // details.
                                verifyInappPurchase(purchase, String.valueOf(inventory.getSkuDetails(purchase.getSku()).getPriceAmountMicros()), inventory.getSkuDetails(purchase.getSku()).getPriceCurrencyCode());
                            }
                        }
                    } else if (isAuto) {
                        // When nothing is owned and the call came from the continue button (isAuto
                        // true), the purchase starts as soon as the inventory is known.
                        onCoinPurchaseClicked();
                    }
                });
            } catch (Exception e) {
                // queryInventoryAsync can throw, for example when another async operation is in
                // progress. The user then gets a generic error and the dialog closes.
                if (isAdded()) {
                    Utilities.showToast(getActivity(), getString(R.string.error_warning), Toast.LENGTH_LONG);
                    closeDialog();
                }
            }
        });
    }

    private void initLocalVideo() {
        // Returns when the fragment is detached or has no Activity, since the player needs an
        // Activity context.
        if (isDetached() || getActivity() == null) {
            return;
        }
        player = new SimpleExoPlayer.Builder(getActivity()).build();
        // The video loops, fills the view by zooming, and shows no controls.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        simpleExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        simpleExoPlayerView.setUseController(false);
        simpleExoPlayerView.setPlayer(player);
        player.setPlayWhenReady(true);
        // Only STATE_READY changes the UI. The other states are just logged.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        Utilities.logDebugMessage("exoplayer", "STATE_IDLE");
                        break;
                    case Player.STATE_BUFFERING:
                        Utilities.logDebugMessage("exoplayer", "STATE_BUFFERING");
                        break;
                    case Player.STATE_READY:
                        Utilities.logDebugMessage("exoplayer", "STATE_READY");

                        // The player view is shown at once, but the first-frame image is hidden
                        // only 300 ms later. The placeholder and the video therefore overlap
                        // briefly.
                        new Handler().postDelayed(new Runnable() {
                            private void hideFirstFrame() {
                                if (imageViewFirstFrame != null) {
                                    imageViewFirstFrame.setVisibility(View.INVISIBLE);
                                }
                            }

                            @Override
                            public void run() {
                                // The delayed task may run after the fragment is gone, so it
                                // checks again before it touches the view.
                                if (isDetached() || getActivity() == null) {
                                    return;
                                }
                                // Hides the image on the UI thread because the view is touched
                                // there.
                                getActivity().runOnUiThread(this::hideFirstFrame);
                            }
                        }, 300);

                        if (simpleExoPlayerView != null) {
                            simpleExoPlayerView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case Player.STATE_ENDED:
                        Utilities.logDebugMessage("exoplayer", "STATE_ENDED");
                        break;
                }
            }

        });
        // The raw resource is opened here only to resolve its URI, then closed, and the same instance
        // is handed out by the factory below, which opens it again for the player.
        RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(getActivity());
        DataSpec dataSpec = null;
        // Only pageFrom 18 and 17 have a video. Any other value leaves dataSpec null, so the
        // player is never given media.
        if (pageFrom == 18) {
            dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.special_offer_session_video));
        } else if (pageFrom == 17) {
            dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.special_offer_between_match_new_video));
        }

        if (dataSpec != null) {
            try {
                rawResourceDataSource.open(dataSpec);

                DataSource.Factory factory = () -> rawResourceDataSource;
                // The media item uses the URI that the opened data source reports, so open must
                // run before this line.
                ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(rawResourceDataSource.getUri()));
                rawResourceDataSource.close();
                // Prepare the player with the source.
                player.setMediaSource(videoSource);
                player.prepare();
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                // If the resource cannot be opened, the error is printed and the first-frame image
                // stays visible.
                e.printStackTrace();
            }
        }
    }

    /**
     * Initialize OnClicks
     */
    private void initOnClicks() {
        // All three views share this fragment's onClick, which tells them apart by identity.
        textViewSkip.setOnClickListener(this);
        buttonCloseDialog.setOnClickListener(this);
        buttonPurchaseContinue.setOnClickListener(this);
    }

    /**
     * Set dialog UI
     */
    private void setDialogUI(Inventory inventory) {
        // Both prices stay 0 when their SKU or details are missing. A 0 price skips the
        // discount-rate section at the end.
        long discountOldPrice = 0;
        long discountNewPrice = 0;

        // A configured intro SKU with no SKU details or an empty price string dismisses the
        // dialog. The method still continues to the sections below.
        if (!Utilities.isNullOrEmpty(INTRO_PRODUCT_SKU) && inventory != null) {
            SkuDetails skuDetails = inventory.getSkuDetails(INTRO_PRODUCT_SKU);
            if (skuDetails != null) {
                discountOldPrice = skuDetails.getPriceAmountMicros();
                String introPrice;
                // The subscription price text follows the server billing display mode. Mode 0 adds
                // "/ N month(s)" from the SKU period, mode 1 shows the bare price, and any other
                // mode adds the server's period text.
                if (allSubSKUs.contains(skuDetails.getSku()) && skuDetails.getType().equals("subs")) {
                    APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(getContext());
                    int billingMode = welcomeSettings.getCoinSubscriptionDisplayOnPurchaseMod();
                    if (billingMode == 0) {
                        // For example, a "P6M" subscription priced "$9.99" shows as "$9.99/ 6
                        // months", and "P1M" shows "$9.99/ 1 month".
                        int billingPeriodInMonths = getBillingPeriodInMonths(skuDetails);
                        introPrice = String.format("%s/ %s", skuDetails.getPrice(), String.format(Locale.getDefault(), "%d %s", billingPeriodInMonths, billingPeriodInMonths > 1 ? getString(R.string.months) : getString(R.string.month)));
                    } else if (billingMode == 1) {
                        introPrice = skuDetails.getPrice();
                    } else {
                        introPrice = String.format("%s/%s", skuDetails.getPrice(), welcomeSettings.getCoinSubscriptionMonthOnPurchase());
                    }
                } else if (initialCoinOffer.getNonDiscountProduct() != null && initialCoinOffer.getNonDiscountProduct().getUseStripeAsMain() && initialCoinOffer.getNonDiscountProduct().getStripePrice() != null) {
                    // When a hybrid product exists for a non-subscription intro, its server price
                    // is shown instead of the store price, although discountOldPrice still comes
                    // from the store's micros.
                    introPrice = initialCoinOffer.getNonDiscountProduct().getStripePrice().getDisplayPrice();
                } else {
                    introPrice = skuDetails.getPrice();
                }
                if (!Utilities.isNullOrEmpty(introPrice)) {
                    Spannable introPriceSpan = new SpannableString(introPrice);
                    // The intro price is struck through across its full length to mark it as the
                    // old price.
                    introPriceSpan.setSpan(new StrikethroughSpan(), 0, introPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (pageFrom == 18) {
                        textViewIntroPriceFirst.setText(introPriceSpan);
                    } else if (pageFrom == 17) {
                        textViewIntroPrice.setText(introPriceSpan);
                    }
                } else {
                    dismissAllowingStateLoss();
                }
            } else {
                dismissAllowingStateLoss();
            }
        }

        // The coin amount comes from the hybrid product when it is enabled and present, and from
        // the purchase product otherwise. The text is shown as "+N".
        if (initialCoinOffer != null && initialCoinOffer.getProduct() != null && initialCoinOffer.getProduct().getAmount() != null) {
            if (pageFrom == 18) {
                textViewCoinAmountFirst.setText(String.format("+%d", initialCoinOffer.getProduct().getUseStripeAsMain() && initialCoinOffer.getProduct().getStripePrice() != null ? initialCoinOffer.getProduct().getStripePrice().getAmount() : initialCoinOffer.getProduct().getAmount()));
                constraintLayoutCoinAmountFirst.setVisibility(View.VISIBLE);
            } else if (pageFrom == 17) {
                textViewCoinAmount.setText(String.format("+%d", initialCoinOffer.getProduct().getUseStripeAsMain() && initialCoinOffer.getProduct().getStripePrice() != null ? initialCoinOffer.getProduct().getStripePrice().getAmount() : initialCoinOffer.getProduct().getAmount()));
                constraintLayoutCoinAmount.setVisibility(View.VISIBLE);
            }
        }

        // Same rules as the intro price, but for the purchase SKU. This price is displayed without
        // strikethrough, and its layout is made visible.
        if (!Utilities.isNullOrEmpty(PURCHASE_PRODUCT_SKU) && inventory != null) {
            SkuDetails skuDetails = inventory.getSkuDetails(PURCHASE_PRODUCT_SKU);
            if (skuDetails != null) {
                discountNewPrice = skuDetails.getPriceAmountMicros();
                String discountPrice;
                if (allSubSKUs.contains(skuDetails.getSku()) && skuDetails.getType().equals("subs")) {
                    APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(getContext());
                    int billingMode = welcomeSettings.getCoinSubscriptionDisplayOnPurchaseMod();
                    if (billingMode == 0) {
                        int billingPeriodInMonths = getBillingPeriodInMonths(skuDetails);
                        discountPrice = String.format("%s/ %s", skuDetails.getPrice(), String.format(Locale.getDefault(), "%d %s", billingPeriodInMonths, billingPeriodInMonths > 1 ? getString(R.string.months) : getString(R.string.month)));
                    } else if (billingMode == 1) {
                        discountPrice = skuDetails.getPrice();
                    } else {
                        discountPrice = String.format("%s/%s", skuDetails.getPrice(), welcomeSettings.getCoinSubscriptionMonthOnPurchase());
                    }
                } else if (initialCoinOffer.getProduct() != null && initialCoinOffer.getProduct().getUseStripeAsMain() && initialCoinOffer.getProduct().getStripePrice() != null) {
                    // This mirrors the intro branch. The hybrid price replaces only the displayed
                    // text, while discountNewPrice keeps the store micros.
                    discountPrice = initialCoinOffer.getProduct().getStripePrice().getDisplayPrice();
                } else {
                    discountPrice = skuDetails.getPrice();
                }
                if (!Utilities.isNullOrEmpty(discountPrice)) {
                    if (pageFrom == 18) {
                        textViewDiscountPriceFirst.setText(discountPrice);
                        linearLayoutCoinPricesFirst.setVisibility(View.VISIBLE);
                    } else if (pageFrom == 17) {
                        textViewDiscountPrice.setText(discountPrice);
                        linearLayoutCoinPrices.setVisibility(View.VISIBLE);
                    }
                } else {
                    dismissAllowingStateLoss();
                }
            } else {
                dismissAllowingStateLoss();
            }
        }

        // A discount rate is computed only when both store prices are known and both products have
        // a coin amount.
        if (discountOldPrice == 0 || discountNewPrice == 0 || initialCoinOffer == null || initialCoinOffer.getProduct() == null || initialCoinOffer.getProduct().getAmount() == null || initialCoinOffer.getNonDiscountProduct() == null || initialCoinOffer.getNonDiscountProduct().getAmount() == null) {
            return;
        }

        // Compares price per coin. For example, an old price of 9,990,000 micros for 100 coins
        // gives 0.0999, and a new price of 4,990,000 micros for 100 coins gives 0.0499. Then
        // 0.0499 × 100 / 0.0999 = 49.95, which truncates to 49, so the rate is 100 − 49 = 51.
        int discountRate = 100 - (int) ((getDividedPrice(discountNewPrice, initialCoinOffer.getProduct().getAmount()) * 100) / getDividedPrice(discountOldPrice, initialCoinOffer.getNonDiscountProduct().getAmount()));
        if (discountRate > 0) {
            // Only positive rates are rounded with Utilities.roundUpToFive. A zero or negative
            // rate stays as computed.
            discountRate = FormatExtensionsKt.roundToNearestFive(discountRate);
        }

        textViewDiscountRate.setText(String.format(getString(R.string.special_discount_value), discountRate));
        if (getContext() != null) {
            if (pageFrom == 18) {
                textViewDiscountRate.setTextColor(ContextCompat.getColor(getContext(), R.color.mandy));
            } else if (pageFrom == 17) {
                textViewDiscountRate.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_gem_light));
            }
        }
        // A rate of zero or less is still written into the text, but the view is made invisible.
        textViewDiscountRate.setVisibility(discountRate > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Must run before startIAP and initIAB, because the inventory query and the choice of purchase
     * flow both read the lists filled here.
     */
    private void setProductSKUs() {
        //set product skus
        if (initialCoinOffer != null) {
            // A product with a null or empty SKU is skipped, so its SKU field stays null.
            if (initialCoinOffer.getProduct() != null && !Utilities.isNullOrEmpty(initialCoinOffer.getProduct().getSku())) {
                if (initialCoinOffer.getProduct().isSubscription()) {
                    allSubSKUs.add(initialCoinOffer.getProduct().getSku());
                } else {
                    allInAppSKUs.add(initialCoinOffer.getProduct().getSku());
                }
                PURCHASE_PRODUCT_SKU = initialCoinOffer.getProduct().getSku();
                Utilities.logDebugMessage(TAG, "PURCHASE_PRODUCT_SKU - " + PURCHASE_PRODUCT_SKU);
            }

            if (initialCoinOffer.getNonDiscountProduct() != null && !Utilities.isNullOrEmpty(initialCoinOffer.getNonDiscountProduct().getSku())) {
                if (initialCoinOffer.getNonDiscountProduct().isSubscription()) {
                    allSubSKUs.add(initialCoinOffer.getNonDiscountProduct().getSku());
                } else {
                    allInAppSKUs.add(initialCoinOffer.getNonDiscountProduct().getSku());
                }
                INTRO_PRODUCT_SKU = initialCoinOffer.getNonDiscountProduct().getSku();
                Utilities.logDebugMessage(TAG, "INTRO_PRODUCT_SKU - " + INTRO_PRODUCT_SKU);
            }
        }
    }

    /**
     * On coin purchase button clicked
     */
    private void onCoinPurchaseClicked() {
        // A direct Google purchase is used when there is no offer or purchase product, when the
        // purchase SKU is a subscription, or when the current inventory has no details for it.
        if (initialCoinOffer == null || initialCoinOffer.getProduct() == null || allSubSKUs.contains(PURCHASE_PRODUCT_SKU) || currentInventory == null || currentInventory.getSkuDetails(PURCHASE_PRODUCT_SKU) == null) {
            triggerGooglePurchase();
            return;
        }

        APIPurchaseProducts purchaseProducts = initialCoinOffer.getProduct();
        APIWelcomeSettings welcomeSettings = Utilities.getWelcomeSettings(getContext());
        SkuDetails skuDetails = currentInventory.getSkuDetails(PURCHASE_PRODUCT_SKU);

        // The hybrid sheet also needs a hybrid product, welcome settings with a URL, and SKU
        // details. If any is missing, the purchase goes directly to Google instead.
        if (purchaseProducts == null || purchaseProducts.getStripePrice() == null || welcomeSettings == null || welcomeSettings.getPurchaseUrl() == null || skuDetails == null) {
            triggerGooglePurchase();
            return;
        }

        Bundle args = new Bundle();
        args.putString("url", welcomeSettings.getPurchaseUrl());
        // The sheet receives the server URL under "url" and a HybridPurchaseInfo built from the
        // product, store details, offer id and pageFrom under "hpi".
        args.putSerializable("hpi", HybridPurchaseInfo.create(purchaseProducts, skuDetails, initialCoinOffer != null ? initialCoinOffer.getMetaId() : null, pageFrom));

        coinGainsBottomSheetDialog = CoinGainsBottomSheetDialog.newInstance(args);
        // The sheet's callbacks can arrive after this fragment is detached, so both of them check
        // isAdded first.
        coinGainsBottomSheetDialog.setOnDialogFragmentClosed(new CoinGainsBottomSheetDialog.OnDialogFragmentClosed() {

            @Override
            public void onPurchaseTriggered(String sku) {
                // The SKU argument is not used. triggerGooglePurchase always buys
                // PURCHASE_PRODUCT_SKU.
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                triggerGooglePurchase();
            }

            @Override
            public void onClosed(Boolean isPurchased) {
                if (!isAdded()) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                // Closing the sheet without a purchase leaves this dialog open.
                if (isPurchased) {
                    getActivity().runOnUiThread(this::onCoinGainsDialogFinished);
                }
            }


            private void onCoinGainsDialogFinished() {
                // The hybrid purchase is counted as a success without going through
                // verifyInappPurchase.
                isPurchaseSuccessful = true;
                Utilities.logDebugMessage(TAG, "End consumption flow.");
                closeDialog();
            }
        });
        // showNow adds the sheet synchronously, so it is already showing when this method returns.
        coinGainsBottomSheetDialog.showNow(getFragmentManager(), "coinGainsBottomSheetDialog");
    }

    private void startAutoCloseTimer() {
        if (dialogVisibilityCountDownTimer != null) {
            dialogVisibilityCountDownTimer.cancel();
        }
        // Sets the counter text first so the current value appears before the first tick.
        textViewAutoCloseSeconds.setText(String.valueOf(dialogVisibilitySeconds));
        // Ticks every second for the remaining seconds. With 15 seconds, the first tick sees about
        // 14,999 ms, and integer division shows 14.
        dialogVisibilityCountDownTimer = new CountDownTimer(dialogVisibilitySeconds * 1000, 1000) {
            @Override
            public void onFinish() {
                // When the countdown runs out, the dialog closes through closeDialog, which
                // reports the current isPurchaseSuccessful.
                if (!isDetached()) {
                    closeDialog();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isDetached()) {
                    // Storing the truncated seconds in the field lets a later startAutoCloseTimer
                    // resume from here.
                    dialogVisibilitySeconds = (int) (millisUntilFinished / 1000);
                    textViewAutoCloseSeconds.setText(String.valueOf(dialogVisibilitySeconds));
                    // The progress bar is set to the same whole-second value as the counter text.
                    progressBarAutoClose.setProgress(dialogVisibilitySeconds);
                }
            }
        };
        dialogVisibilityCountDownTimer.start();
    }

    /**
     * Start In App Purchase Process
     */
    private void startIAP() {
        try {
            // A cached inventory lets prices appear without starting billing.
            Inventory savedInventory = purchaseDataManager.getInventory();
            if (savedInventory != null) {
                Utilities.logError(TAG, "Inventory got from cache.");
                currentInventory = savedInventory;
                // Prices are drawn from the cache right away. Billing starts only if the cache
                // holds a purchase that still needs verification.
                setDialogUI(savedInventory);

                Purchase savedSubscriptionPurchase = savedInventory.getSubscriptionPurchase();
                ArrayList<Purchase> savedInAppPurchases = savedInventory.getInAppPurchases();
                // With a cache and no cached purchases, mHelper stays null here.
                // continueProcessFirstSession later creates it with initIAB(true).
                if ((savedInAppPurchases != null && savedInAppPurchases.size() > 0) || savedSubscriptionPurchase != null) {
                    Utilities.logError(TAG, "Purchase found in saved inventory");
                    initIAB(false);
                }
            } else {
                initIAB(false);
            }
        } catch (NullPointerException e) {
            // A NullPointerException while reading the cache or drawing the UI shows a generic
            // error and closes the dialog.
            if (isAdded()) {
                Utilities.showToast(getActivity(), getString(R.string.error_warning), Toast.LENGTH_LONG);
                closeDialog();
            }
        }
    }

    private void triggerGooglePurchase() {
        // Expects mHelper to exist. Both callers reach this only after initIAB has created it. A
        // busy helper makes the tap do nothing.
        if (mHelper.isAsyncInProgress()) return;

        Utilities.logDebugMessage(TAG, "Launching purchase flow for coin.");
        // A fresh random payload is generated for every purchase attempt and passed to the flow.
        String payload = UUID.randomUUID().toString();
        try {
            // The flow type follows the list that setProductSKUs put the SKU in. Either way, the
            // outcome arrives in mPurchaseFinishedListener.
            if (allSubSKUs.contains(PURCHASE_PRODUCT_SKU)) {
                mHelper.launchSubscriptionPurchaseFlow(getActivity(), PURCHASE_PRODUCT_SKU, RC_REQUEST_SPECIAL_OFFER, mPurchaseFinishedListener, payload);
            } else {
                mHelper.launchPurchaseFlow(getActivity(), PURCHASE_PRODUCT_SKU, RC_REQUEST_SPECIAL_OFFER, mPurchaseFinishedListener, payload);
            }
        } catch (Exception e) {
            // A launch failure shows a generic error and closes the dialog.
            if (isAdded()) {
                Utilities.dismissProgressDialog();
                Utilities.showToast(getActivity(), getString(R.string.error_warning), Toast.LENGTH_LONG);
                closeDialog();
            }
        }
    }

    private void verifyInappPurchase(final Purchase purchase, final String priceMicros, final String currencyCode) {
        // Without an Activity, nothing is verified and no progress dialog is shown.
        if (getActivity() == null) return;
        Utilities.showProgressDialog(getActivity());
        // Stores PURCHASE_PRODUCT_SKU as the pending in-app SKU, whichever owned purchase is being
        // verified.
        keyValueStorage.setSubscriptionId(PURCHASE_PRODUCT_SKU);

        final Inventory savedInventory = purchaseDataManager.getInventory();
        if (savedInventory != null) {
            // The purchase is added to the cached inventory before the server call and removed
            // only after the server confirms. A failed or interrupted consume therefore leaves it
            // cached, and startIAP will start billing next time.
            savedInventory.addPurchase(purchase);
        }
        // The server is told about the purchase first, with type "coin", pageFrom, the offer id,
        // and the price in micros and currency. Google consumption happens only after the server
        // confirms success.
        repository.consumeAndroidInappPurchase(purchase.getOrderId(), purchase.getToken(), purchase.getSku(), "coin", pageFrom, initialCoinOffer != null ? initialCoinOffer.getMetaId() : null, priceMicros, currencyCode, new API.ConsumeAndroidInappPurchaseListener() {
            @Override
            public void onError(APIError error) {
                // On a server error, only the progress dialog and a toast are handled. The dialog
                // stays open and the purchase stays unconsumed.
                if (isAdded()) {
                    Utilities.dismissProgressDialog();
                    // show error message
                    if (error != null && error.getMessage() != null && isAdded()) {
                        Utilities.showToast(getActivity(), error.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onPurchaseConsumed(APIPurchaseConsumeResponse apiPurchaseConsumeResponse) {
                // Nothing happens unless the fragment is attached and the server returns success
                // true. A false or null success leaves the progress dialog showing.
                if (isAdded() && apiPurchaseConsumeResponse != null && apiPurchaseConsumeResponse.getSuccess() != null && apiPurchaseConsumeResponse.getSuccess()) {
                    // Do not forget to reset the local cache data
                    keyValueStorage.resetSubscriptionStore();
                    keyValueStorage.setCoinPurchaseMade(true);
                    // Removes the purchase that was added above, so the cache no longer reports it
                    // as pending.
                    if (savedInventory != null && savedInventory.getInAppPurchases() != null) {
                        savedInventory.erasePurchase(purchase.getSku());
                    }

                    // Coin and daily limits are updated only when the response includes them.
                    if (apiPurchaseConsumeResponse.getMatchAllowanceOffer() != null) {
                        coinInfoManager.setMatchAllowanceOffer(apiPurchaseConsumeResponse.getMatchAllowanceOffer());
                    }

                    if (apiPurchaseConsumeResponse.getMessageAllowanceOffer() != null) {
                        coinInfoManager.setMessageAllowanceOffer(apiPurchaseConsumeResponse.getMessageAllowanceOffer());
                    }

                    // When the response has no coin status, the match and message allowances are
                    // cleared to null rather than left stale.
                    if (apiPurchaseConsumeResponse.getProducts() != null) {
                        coinInfoManager.setCoinInfo(apiPurchaseConsumeResponse.getProducts().getCoinInfo(), 111);
                        coinInfoManager.setMatchAllowance(apiPurchaseConsumeResponse.getProducts().getMatchAllowance());
                        coinInfoManager.setMessageAllowance(apiPurchaseConsumeResponse.getProducts().getMessageAllowance());
                        APIWelcomeSettings.applyCoinInfoToSettings(apiPurchaseConsumeResponse.getProducts().getCoinInfo(), getActivity());
                    } else {
                        coinInfoManager.setMatchAllowance(null);
                        coinInfoManager.setMessageAllowance(null);
                    }
                    // The pending-purchase flag is cleared on the welcome settings object from
                    // Utilities just before clearWelcomeSettings runs.
                    if (getContext() != null) {
                        APIWelcomeSettings apiWelcomeSettings = Utilities.getWelcomeSettings(getContext());
                        apiWelcomeSettings.setInitialFreeCoinDepletedCoinOfferRequired(false);
                    }

                    appSessionManager.clearSettingsOverrides();
                    // Set before consume, so the consume callback and the catch below both report
                    // a purchase.
                    isPurchaseSuccessful = true;
                    Utilities.logDebugMessage(TAG, "We have coins. Consuming them.");
                    try {
                        // Consuming makes the item purchasable again. mConsumeFinishedListener
                        // then closes the dialog whatever the consume result.
                        mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        // If the helper is busy, the consume is skipped, but the dialog still
                        // closes and reports a success because the server already confirmed.
                        Utilities.dismissProgressDialog();
                        complain("Error consuming coin. Another async operation in progress.");
                        Utilities.logDebugMessage(TAG, "End consumption flow.");
                        closeDialog();
                    }
                }
            }
        });


    }

    private void verifySubscriptionPurchase(final Purchase purchase) {
        // Unlike verifyInappPurchase, this does not check for a missing Activity before showing
        // progress.
        Utilities.showProgressDialog(getActivity());
        // Stores PURCHASE_PRODUCT_SKU as the pending subscription SKU, whichever subscription is
        // being verified.
        keyValueStorage.setSubscriptionId(PURCHASE_PRODUCT_SKU);
        SkuDetails skuDetails = null;
        // Details are looked up for PURCHASE_PRODUCT_SKU, not for the purchase's own SKU. They
        // supply the intro price period sent to the server and the price used for analytics.
        if (currentInventory != null) skuDetails = currentInventory.getSkuDetails(PURCHASE_PRODUCT_SKU);
        final SkuDetails finalSkuDetails = skuDetails;
        // Sends the order id, SKU, token, payload, intro period, pageFrom, the value -1 and the
        // offer id to the server.
        repository.updateSubscription(purchase.getOrderId(), purchase.getSku(), purchase.getToken(), purchase.getDeveloperPayload(), this.pageFrom, -1, initialCoinOffer != null ? initialCoinOffer.getMetaId() : null, new API.updateSubscriptionListener() {
            @Override
            public void onError(APIError error) {
                try {
                    Map<String, String> diagnosticMap = null;
                    if (error != null) {
                        diagnosticMap = new HashMap<>();
                        diagnosticMap.put("desc", error.getMessage());
                    }
                    // The diagnostic is logged even for a null error, with a null map.
                    diagnosticManager.logDiagnostic(24, diagnosticMap);
                } catch (Exception ignored) {
                }
                // handle error here.
                if (error != null && error.getMessage() != null && !error.getMessage().isEmpty() && isAdded()) {
                    // The progress dialog is dismissed only when the error has a non-empty message
                    // and the fragment is attached. Otherwise it stays showing.
                    Utilities.dismissProgressDialog();
                    Utilities.logError(TAG, "updateSubscription:error" + error.toString());
                    Utilities.showToast(getActivity(), error.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSubscriptionUpdated(APISubscription apiSubscription) {
                // The coin status from the subscription response is applied before the profile
                // refresh below and without an isAdded check.
                if (apiSubscription.getExtra() != null) {
                    coinInfoManager.setCoinInfo(apiSubscription.getExtra().getCoinInfo(), 108);
                    coinInfoManager.setMatchAllowance(apiSubscription.getExtra().getMatchAllowance());
                    coinInfoManager.setMessageAllowance(apiSubscription.getExtra().getMessageAllowance());
                    APIWelcomeSettings.applyCoinInfoToSettings(apiSubscription.getExtra().getCoinInfo(), getActivity());
                } else {
                    coinInfoManager.setMatchAllowance(null);
                    coinInfoManager.setMessageAllowance(null);
                }

                try {
                    // Purchase analytics run only with SKU details and a success response. Release
                    // builds also send the subscription events.
                    if (finalSkuDetails != null && apiSubscription.isSubActive()) {
                        if (!BuildConfig.DEBUG) {
                            analyticsManager.logFacebookEvent("InappPurchaseSubscription", null);

                            AdjustEvent successAdjustEvent = new AdjustEvent(AnalyticsManager.adjustEventKey.getSubscriptionEventToken());
                            Adjust.trackEvent(successAdjustEvent);
                        }
                        keyValueStorage.setCoinPurchaseMade(true);

                        // Converts micros to a unit price. For example, 4,990,000 micros gives
                        // 4.99, which is formatted to two decimals and parsed back to a double for
                        // logPurchase.
                        float dividedPrice = getDividedPrice(finalSkuDetails.getPriceAmountMicros(), 1);
                        String bestPrice = new DecimalFormat("0.00").format(dividedPrice);
                        // Any analytics failure is swallowed so that the cache reset and the
                        // refresh still run.
                        analyticsManager.logSubscriptionPurchase(purchase.getSku(), purchase.getOrderId(), finalSkuDetails.getPriceCurrencyCode(), Double.parseDouble(bestPrice));
                    }
                } catch (Exception ignored) {
                }

                // The subscription cache is reset whether or not the server reported success.
                keyValueStorage.resetSubscriptionPurchase();

                // The profile and settings refresh runs only while attached, because the callbacks
                // below write through getActivity.
                if (!isAdded()) {
                    return;
                }
                // Refreshes run in order: user profile, then welcome settings, then close. An
                // error at either step dismisses progress and shows a toast, leaving the dialog
                // open.
                repository.getSelfProfile(new API.UserProfileListener() {
                    @Override
                    public void onError(APIError error) {
                        if (isAdded()) {
                            Utilities.dismissProgressDialog();
                            // Handle the error here
                            if (error != null && error.getMessage() != null && isAdded()) {
                                Utilities.showToast(getActivity(), error.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    }

                    @Override
                    public void onProfileLoaded(APIUserProfile mServerUserProfile, APIMatchAllowance apiMatchAllowance, APIMessageAllowance apiMessageAllowance, APICoinInfo apiCoinInfo, boolean showCoinEarnings, boolean showTabLeaderboard, boolean showLeaderboardAsButton, boolean hasLoginCredential, APIAccountConnections apiAccountConnections) {
                        if (isAdded()) {
                            Utilities.saveUserProfile(getActivity(), mServerUserProfile);
                            coinInfoManager.setMatchAllowance(apiMatchAllowance);
                            coinInfoManager.setMessageAllowance(apiMessageAllowance);
                            // Coin info from the profile is applied here and then overwritten by
                            // the welcome settings' coin info in the next callback.
                            coinInfoManager.setCoinInfo(apiCoinInfo, 109);
                            APIWelcomeSettings.applyCoinInfoToSettings(apiCoinInfo, getActivity());
                            repository.getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                                @Override
                                public void onError(APIError error) {
                                    if (isAdded()) {
                                        Utilities.dismissProgressDialog();
                                        // handle error here.
                                        if (error != null && error.getMessage() != null && isAdded()) {
                                            Utilities.showToast(getActivity(), error.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                    }
                                }

                                @Override
                                public void onWelcomeSettings(APIWelcomeSettings apiWelcomeSettings) {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    Utilities.saveWelcomeSettings(getActivity(), apiWelcomeSettings);

                                    if (apiWelcomeSettings != null) {
                                        // The welcome settings are saved even when null, but the
                                        // coin values are applied only when they are non-null.
                                        coinInfoManager.setCoinInfo(apiWelcomeSettings.getCoinInfo(), 110);
                                        coinInfoManager.setMatchAllowanceOffer(apiWelcomeSettings.getMatchAllowanceOffer());
                                        coinInfoManager.setMessageAllowanceOffer(apiWelcomeSettings.getMessageAllowanceOffer());
                                    }
                                    Utilities.dismissProgressDialog();
                                    // The success flag is set only after the whole refresh chain
                                    // has finished.
                                    isPurchaseSuccessful = true;
                                    Utilities.logDebugMessage(TAG, "End consumption flow.");
                                    closeDialog();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    // Called when a purchase flow finishes
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Utilities.logDebugMessage(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // A null helper means onDestroy has already run, so a late result is ignored.
            if (mHelper == null) return;

            // Any failure dismisses progress. A failure with response code -1005 stops here, and
            // every other failure reruns initIAB to re-query the inventory and verify any owned
            // purchase.
            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                Utilities.dismissProgressDialog();
                // This exact message text is matched to show the already-owned toast. Other
                // failure messages get no toast.
                if (result.getMessage().equals("Unable to buy item (response: 7:Item Already Owned)")) {
                    Utilities.showToastResource(getActivity(), R.string.error_already_purchased_coins, Toast.LENGTH_SHORT);
                }

                // no re-initialisation for response code -1005
                if (result.getResponse() == -1005) {
                    return;
                } else {
                    initIAB(false);
                    return;
                }
            }

            Utilities.logDebugMessage(TAG, "Purchase successful.");
            // Only a purchase of the offer's SKU is verified. Any other successful purchase is
            // left for the next inventory query.
            if (purchase != null && purchase.getSku().equals(PURCHASE_PRODUCT_SKU)) {
                Utilities.logDebugMessage(TAG, String.format("%s %s %s", purchase.getOrderId(), purchase.getSku(), purchase.getToken()));

                Utilities.logDebugMessage(TAG, "Current purchase sku: " + purchase.getSku());
                // The type reported by the purchase, not the SKU lists, picks the verification
                // path.
                if (purchase.getItemType().equals("subs")) {
                    verifySubscriptionPurchase(purchase);
                } else {
                    // Expects currentInventory to hold details for PURCHASE_PRODUCT_SKU, which
                    // onCoinPurchaseClicked checks on the hybrid path.
                    verifyInappPurchase(purchase, String.valueOf(currentInventory.getSkuDetails(PURCHASE_PRODUCT_SKU).getPriceAmountMicros()), currentInventory.getSkuDetails(PURCHASE_PRODUCT_SKU).getPriceCurrencyCode());
                }
            }
        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(final Purchase purchase, IabResult result) {
            Utilities.logDebugMessage(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // The dialog closes whether or not the consume succeeded, because isPurchaseSuccessful
            // was already set when the server confirmed.
            if (isAdded()) {
                Utilities.dismissProgressDialog();
                Utilities.logDebugMessage(TAG, "End consumption flow.");
                closeDialog();
            }
        }
    };

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        Utilities.logDebugMessage(TAG, "Destroying helper.");
        // Dispose errors are only printed, so teardown of the player and timer still runs.
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nulling mHelper is what stops pending setup, query and purchase callbacks, since
            // each of them returns on a null helper.
            mHelper = null;
        }

        // The player is stopped, released and nulled, so a second onDestroy cannot release it
        // twice.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // Cancelling stops the timer from calling closeDialog after teardown.
        if (dialogVisibilityCountDownTimer != null) {
            dialogVisibilityCountDownTimer.cancel();
        }
        // Dismisses any progress dialog left by an unfinished async flow.
        Utilities.dismissProgressDialog();
        super.onDestroy();
    }


    /**
     * Only notifies the listener. Dismissing the fragment is left to the listener, and every exit
     * path, including errors, reports through here.
     */
    void closeDialog() {
        if (purchaseCoinCloseListener != null) {
            purchaseCoinCloseListener.onPurchaseCoinClosed(isPurchaseSuccessful);
        }
    }

    /**
     * Only logs the message. Callers handle the UI themselves.
     */
    void complain(String message) {
        Utilities.logError(TAG, message);
    }

    /**
     * Skipping reports the current isPurchaseSuccessful just as closing does.
     */
    void skipDialog() {
        closeDialog();
    }

    /**
     * Does nothing without a purchase SKU. Otherwise it stops the auto-close so the purchase is
     * not interrupted, then either creates the helper with auto-purchase or goes straight to
     * onCoinPurchaseClicked.
     */
    void continueProcessFirstSession() {
        if (PURCHASE_PRODUCT_SKU != null) {
            if (dialogVisibilityCountDownTimer != null) {
                dialogVisibilityCountDownTimer.cancel();
            }
            // mHelper is null here when startIAP used a cache without pending purchases.
            // initIAB(true) then starts the purchase once the inventory query finishes with
            // nothing owned.
            if (mHelper == null) {
                initIAB(true);
            } else {
                onCoinPurchaseClicked();
            }
        }
    }

    /**
     * Converts micros to a price per unit. For example, 4,990,000 micros for 100 units gives
     * 0.0499.
     */
    private float getDividedPrice(long priceMicros, int amount) {
        // Casting to float first keeps this a float division, so an amount of 0 gives Infinity
        // rather than throwing.
        return (float) priceMicros / 1000000 / amount;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For pageFrom 17, any non-OK result, including a cancelled purchase, restarts the
        // countdown that continueProcessFirstSession cancelled, from the seconds that were left.
        if (pageFrom == 17) {
            if (resultCode != Activity.RESULT_OK) {
                startAutoCloseTimer();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is not null-checked, but the window may be, and only the window check guards
        // the calls below.
        Window window = getDialog().getWindow();
        // Check if there is no need to set background drawable to avoid NPE
        if (window != null) {
            // Full-width, content-height layout on a transparent background, so the dialog's own
            // layout defines its shape.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel disabled, back or an outside tap cannot close the dialog, so it ends only
        // through its buttons, the timer or the purchase paths (or, made anew, in onViewCreated).
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_special_offers_dialog, container);
        // Views are null until this bind, so initOnClicks and the setup below must come after it.
        ButterKnife.bind(this, viewRoot);
        initOnClicks();

        // pageFrom 18 shows a close button and pageFrom 17 shows the countdown and skip text. Each
        // also gets its own first-frame image and button background.
        if (pageFrom == 18) {
            imageViewFirstFrame.setImageResource(R.drawable.special_offer_session_video_first_frame);
            buttonCloseDialog.setVisibility(View.VISIBLE);
            buttonPurchaseContinue.setBackgroundResource(R.drawable.background_special_offer_button);
        } else if (pageFrom == 17) {
            imageViewFirstFrame.setImageResource(R.drawable.special_offer_between_match_new_video_first_frame);
            frameLayoutAutoCountDown.setVisibility(View.VISIBLE);
            buttonPurchaseContinue.setBackgroundResource(R.drawable.background_coin_info_button);
            textViewSkip.setVisibility(View.VISIBLE);
        }
        return viewRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A dialog the system makes anew (after a rotation or a restore) has lost its offer,
        // pageFrom and close listener, so it closes rather than stay open, empty, with close and
        // skip actions that do nothing.
        if (savedInstanceState != null && purchaseCoinCloseListener == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The SKU lists must be filled before startIAP queries the inventory.
        setProductSKUs();
        startIAP();
        // The video plays only when the build's feature set allows it. Otherwise the first-frame
        // image stays in place.
        if (BuildConfig.APP.shouldPlayVideo()) {
            initLocalVideo();
        }
        // Only the between-match offer closes itself after the countdown.
        if (pageFrom == 17) {
            startAutoCloseTimer();
        }
    }

    @Override
    public void onClick(View v) {
        // Skip and close both end in closeDialog. Continue starts the purchase path.
        if (v == textViewSkip) {
            skipDialog();
        } else if (v == buttonCloseDialog) {
            closeDialog();
        } else if (v == buttonPurchaseContinue) {
            continueProcessFirstSession();
        }
    }
}
