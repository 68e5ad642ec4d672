/*
 * Shows a three-option subscription paywall with an auto-scrolling carousel of deal pages, loads
 * prices from Google Play billing, and runs the purchase and its server verification. onCreate
 * settles the product list, the entry source and timeout mode. startIAP then does one of three
 * things: it fills the option rows from an inventory cached by subscriptionDataManager, waits for
 * a local broadcast that carries one, or calls initIAB directly. initIAB sets up IabHelper and
 * queries inventory through handleSuccessfulIabSetup. A purchase found there, or a new one from
 * mPurchaseFinishedListener, goes to the server through verifyPurchase, which refreshes profile
 * and coin state and then finishes with RESULT_OK. The purchase fields, currentInventory,
 * selectedSKUId and the monthly prices are shared by these callbacks, and products must hold at
 * least three entries because the option rows index 0 to 2.
 */
package com.lordavex.who.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.utils.Logger;
import com.lordavex.who.BuildConfig;
import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIAccountConnections;
import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APISubscription;
import com.lordavex.who.api.APISubscriptionOfferData;
import com.lordavex.who.api.APIUserProfile;
import com.lordavex.who.api.APIWelcomeSettings;
import com.lordavex.who.billing.IabHelper;
import com.lordavex.who.billing.IabResult;
import com.lordavex.who.billing.Inventory;
import com.lordavex.who.billing.Purchase;
import com.lordavex.who.billing.SkuDetails;
import com.lordavex.who.core.extension.ContextExtensionKt;
import com.lordavex.who.core.extension.FormatExtensionsKt;
import com.lordavex.who.core.extension.GooglePlayServicesExtensionsKt;
import com.lordavex.who.core.extension.SystemUIExtensionsKt;
import com.lordavex.who.customviews.GenericProgressDialog;
import com.lordavex.who.customviews.InfinitePagerAdapter;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.databinding.ActivitySubscriptionThreeOptionsBinding;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealCoinFragment;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealDefaultFragment;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealMessagePersonFragment;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealPastConversationFragment;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealPrivateCallPersonFragment;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealSimpleFragment;
import com.lordavex.who.fragments.subscriptiondeals.SubscriptionDealTimeoutFragment;
import com.lordavex.who.utilities.APIABManager;
import com.lordavex.who.utilities.AnalyticsManager;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.DiagnosticManager;
import com.lordavex.who.utilities.SubscriptionDataManager;
import com.lordavex.who.utilities.XORCrypt;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint
public class SubscriptionOptionsActivity extends Hilt_SubscriptionOptionsActivity implements View.OnClickListener {

    // Debug tag, for logging
    static final String TAG = "SubscriptionOptionsActivity";

    // Does the user have an active subscription?
    boolean mSubscribedActive = false;
    /**
     * Read together with mSubscribedActive in onSubscriptionPurchaseClicked: when both are true,
     * the existing subscription is re-verified instead of starting a new purchase flow.
     */
    boolean mAutoRenewEnabled = false;

    /**
     * The current purchase's fields are filled either by the purchase listener or from the
     * purchase found in a queried inventory, and verifyPurchase sends them unchanged. They start
     * as empty strings rather than null, so the isEmpty checks in onSubscriptionPurchaseClicked
     * are valid before any purchase is known; a non-empty mSubscriptionSku is also passed as the
     * old SKU when a new flow is launched.
     */
    String mSubscriptionSku = "";
    String mSubscriptionToken = "";
    String mSubscriptionDeveloperPayload = "";
    String mSubscriptionRawJson = "";
    String mOrderId;

    // The helper object
    private IabHelper mHelper;

    // Currently selected subscription SKU
    private String selectedSKUId;

    // Public key handed to the billing helper
    String base64EncodedPublicKey;

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;
    /**
     * Request code for the special-offer screen started from onBackPressed. onActivityResult acts
     * only on this code; RC_REQUEST results are handled by IabHelper's listener instead.
     */
    private static int SUBSCRIPTION_REQUEST_CODE = 712;

    @Inject
    CoinLimitInfoManager coinInfoManager;

    @Inject
    AppSessionManager appSessionManager;

    @Inject
    SubscriptionDataManager subscriptionDataManager;

    @Inject
    JsonSerializer jsonSerializer;

    @Inject
    DiagnosticManager diagnosticManager;

    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Server client used for screen-view, exit and attempt logging, the subscription update, the
     * self profile and the welcome settings.
     */
    @Inject
    API repository;

    @Inject
    KeyValueStorage keyValueStorage;

    @Inject
    APIABManager apiAbManager;

    /**
     * Entry source read from the intent extras. It picks the extra deal fragments, the starting
     * carousel page and both analytics codes. It stays 0 when the extra is absent, and 0 maps to
     * analytics page 0 with no special page.
     */
    private int source = 0;

    private ActivitySubscriptionThreeOptionsBinding binding;

    /**
     * Latest inventory, from the cache, the broadcast or a live query. verifyPurchase looks up the
     * purchased SKU's price details here; it is null until one of those sources delivers.
     */
    private Inventory currentInventory;

    /**
     * Monthly prices of the three options in currency units. They stay 0 until an inventory has
     * been applied, and they feed the discount percentages in the option click handlers.
     */
    private double monthlyPriceOption1;
    private double monthlyPriceOption2;
    private double monthlyPriceOption3;
    /**
     * Last subscription ID from the user profile, added to the SKU query so its details are
     * fetched even when it is not a promoted product.
     */
    private String lastSubId;
    private APISubscriptionOfferData currentSubscriptionOfferData;
    /**
     * Offer identifier sent with every screen analytics call. It is set only when the source extra
     * is present, so it is null otherwise.
     */
    private String metaId;
    /**
     * Set only by subscriptionOption2Clicked. While it is false, each inventory load selects
     * option 2, so picking option 1 or 3 before any load gets replaced by option 2.
     */
    private boolean isSecondSubscriptionSelected;
    /**
     * True only for source 7 when the session holds a timeout error. It must be set before
     * initViewPager because the timeout fragment and the starting page depend on it.
     */
    private boolean isTimeoutModeOn = false;

    /**
     * Promoted subscriptions backing the three option rows, in row order. Index 0 is the initial
     * selection, index 1 is auto-selected after inventory loads, and index 2 is the price baseline
     * for discounts.
     */
    ArrayList<APISubscriptionOfferData.PromotedSubs> products;

    /**
     * Wraps the real fragment adapter so the carousel can loop. The auto-scroll runnable and the
     * starting-page check use its real page count.
     */
    InfinitePagerAdapter wrappedAdapter;

    /**
     * Created in initViewPager, which runs in onCreate, so it is already set when onResume first
     * posts the auto-scroll runnable.
     */
    private Handler handler;
    /**
     * Auto-scroll interval in milliseconds, so the carousel moves every 10 seconds when left
     * alone.
     */
    private int delay = 10000;
    /**
     * Page the auto-scroll runnable moves from. onPageSelected updates it, so scrolling resumes
     * from wherever the user swiped to.
     */
    private int page = 0;

    /**
     * Builds the deal carousel, connects the page indicator and auto-scroll, and picks a starting
     * page from source. It reads source, isTimeoutModeOn and the intent extras, so onCreate must
     * set those first.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViewPager() {
        // With subscription variant 1 the list has eight pages: default, liked or past
        // conversation, private call, message, call or message person, coin, timeout and no-ads.
        // Any other variant gives four pages: default, liked, coin and no-ads. The page-specific
        // fragments replace a generic page at the same index, so the indices stay the same for
        // every source.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>() {{
            add(SubscriptionDealDefaultFragment.getInstance(SubscriptionOptionsActivity.this));

            // Source 5 shows the past-conversation deal with the liked-person count from the
            // extras, defaulting to 0 when the key is missing.
            if (source == 5) {
                add(SubscriptionDealPastConversationFragment
                        .getInstance(SubscriptionOptionsActivity.this,
                                getIntent().getExtras().getInt("SUBSCRIPTION_SOURCE_LIKED_PERSON_COUNT_BUNDLE_ID", 0))
                );
            } else {
                add(SubscriptionDealSimpleFragment.getInstance(SubscriptionOptionsActivity.this, R.layout.view_subscription_liked_default));
            }

            // Only variant 1 adds the private-call, message and call pages. Source 10 or 14 shows
            // the named person's private-call deal, and source 4 replaces the call page with a
            // message-person deal built from extras.
            if (apiAbManager.getSubscriptionVariant(SubscriptionOptionsActivity.this) == 1) {
                if (source == 10 || source == 14) {
                    add(SubscriptionDealPrivateCallPersonFragment
                            .getInstance(SubscriptionOptionsActivity.this,
                                    getIntent().getExtras().getString("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID"),
                                    getIntent().getExtras().getString("SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID"))
                    );
                } else {
                    add(SubscriptionDealSimpleFragment.getInstance(SubscriptionOptionsActivity.this, R.layout.view_subscription_private_call));
                }
                add(SubscriptionDealSimpleFragment.getInstance(SubscriptionOptionsActivity.this, R.layout.view_subscription_message));

                if (source == 4) {
                    add(SubscriptionDealMessagePersonFragment
                            .getInstance(SubscriptionOptionsActivity.this,
                                    getIntent().getExtras().getString("SUBSCRIPTION_SOURCE_MESSAGE_PERSON_NAME_BUNDLE_ID"),
                                    getIntent().getExtras().getString("SUBSCRIPTION_SOURCE_MESSAGE_PERSON_IMAGE_URL_BUNDLE_ID"))
                    );
                } else {
                    add(SubscriptionDealSimpleFragment.getInstance(SubscriptionOptionsActivity.this, R.layout.view_subscription_call));
                }
            }

            add(SubscriptionDealCoinFragment.getInstance(SubscriptionOptionsActivity.this, R.layout.view_subscription_coin));

            // The timeout page exists only in variant 1. It gets isTimeoutModeOn, so its content
            // depends on the timeout check made in onCreate.
            if (apiAbManager.getSubscriptionVariant(SubscriptionOptionsActivity.this) == 1) {
                add(SubscriptionDealTimeoutFragment.getInstance(SubscriptionOptionsActivity.this, isTimeoutModeOn));
            }

            add(SubscriptionDealSimpleFragment.getInstance(SubscriptionOptionsActivity.this, R.layout.view_subscription_no_ads));
        }};

        // All fragment instances are created up front and handed to the adapter, which returns the
        // same objects from getItem.
        wrappedAdapter = new InfinitePagerAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));

        binding.viewpager.setAdapter(wrappedAdapter);

        // Starts the auto-scroll counter at the pager's real current item, before any starting
        // page is chosen below.
        page = binding.viewpager.getRealCurrentItem();
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected position so the next auto-scroll step continues from the page
                // the user left.
                page = position;
                Timber.w("position:" + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The handler is tied to the main thread's looper because onCreate runs there. Nothing is
        // posted here; onResume starts the cycle.
        handler = new Handler();

        // Pause auto-scrolling while the user touches the pager
        binding.viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // A touch stops auto-scrolling, so the page does not move while the user
                        // is dragging it.
                        handler.removeCallbacks(runnable);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // Lifting or cancelling the touch restarts the timer with a full delay,
                        // not the time that was left.
                        handler.postDelayed(runnable, delay);
                        break;
                    }
                }
                // Returning false leaves the event to the pager, so swiping still works.
                return false;
            }
        });

        // The indicator follows the same pager and jumps between dots instead of sliding.
        binding.infiniteCirclePageIndicator.setSnap(true);
        binding.infiniteCirclePageIndicator.setViewPager(binding.viewpager);

        // The starting page is picked by source so that the matching deal is shown first. Position
        // 6 is used only when the pager has at least seven real pages.
        if (source == 5 || source == 6) {
            // In the order built above, index 1 is the liked or past-conversation page in both
            // layouts.
            binding.viewpager.setCurrentItem(1, false);
        } else if (source == 10 || source == 9
                || source == 13 || source == 14) {
            // With variant 1, index 2 is the private-call page; in the four-page layout, index 2
            // is the coin page.
            binding.viewpager.setCurrentItem(2, false);
        } else if (source == 8) {
            binding.viewpager.setCurrentItem(3, false);
        } else if (source == 4) {
            binding.viewpager.setCurrentItem(4, false);
        } else if (isTimeoutModeOn && wrappedAdapter.getRealCount() >= 7) {
            binding.viewpager.setCurrentItem(6, false);
        }
    }

    /**
     * All five clickable views go through the activity's single onClick.
     */
    private void initOnClicks() {
        binding.buttonPurchase.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        binding.linearlayoutSubscriptionOption1.setOnClickListener(this);
        binding.linearlayoutSubscriptionOption2.setOnClickListener(this);
        binding.linearlayoutSubscriptionOption3.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the system UI state before the layout is set. onWindowFocusChanged applies it
        // again each time focus returns.
        SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription_three_options);

        // Listeners are attached right after binding is created, because every later step reads
        // views through binding.
        initOnClicks();

        // Default products come from the build configuration, which must supply at least three
        // IDs. The third option gets a null tag because its row never shows one.
        List<String> promotedSubIds = BuildConfig.APP.getSubscriptionOfferPromotedSubIds();
        products = new ArrayList<APISubscriptionOfferData.PromotedSubs>() {{
            add(new APISubscriptionOfferData.PromotedSubs(promotedSubIds.get(0), getResources().getString(R.string.subscription_option_1_promote_text)));
            add(new APISubscriptionOfferData.PromotedSubs(promotedSubIds.get(1), getResources().getString(R.string.subscription_option_2_promote_text)));
            add(new APISubscriptionOfferData.PromotedSubs(promotedSubIds.get(2), null));
        }};
        // Option 1 is selected until an option click or the automatic selection of option 2
        // changes it.
        selectedSKUId = products.get(0).getSubId();
        // Offer data in the extras replaces the default products whenever it carries a promoted
        // list, so that list must also have at least three entries.
        if (getIntent().getExtras() != null && getIntent().hasExtra("jsonSubOfferData")) {
            currentSubscriptionOfferData = jsonSerializer.deserialize(getIntent().getExtras().getString("jsonSubOfferData"), APISubscriptionOfferData.class);
            if (currentSubscriptionOfferData != null && currentSubscriptionOfferData.getMainData() != null && currentSubscriptionOfferData.getMainData().getPromotedSubs() != null) {
                products.clear();
                products.addAll(currentSubscriptionOfferData.getMainData().getPromotedSubs());
            }
        }

        binding.textviewSubscriptionTerms.setMovementMethod(new ScrollingMovementMethod());

        // The billing public key is stored in encrypted form and decrypted here; initIAB later
        // passes it to IabHelper.
        base64EncodedPublicKey = XORCrypt.decrypt(GooglePlayServicesExtensionsKt.getIapPublicKey());

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID)) {
            // The source extra is taken only when the key is present; the offer's metaId is read
            // at the same time.
            source = getIntent().getExtras().getInt(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID);
            metaId = currentSubscriptionOfferData.getMetaId();
        }

        // For source 7, a timeout error in the session turns on timeout mode and makes its offer
        // data the current offer, replacing any offer from the extras.
        if (source == 7) {
            if (appSessionManager.getTimeoutError() != null) {
                isTimeoutModeOn = true;
                currentSubscriptionOfferData = appSessionManager.getTimeoutError().getOfferData();
            }
        }

        // Enforced offers hide the close button, and onBackPressed also refuses to leave for them
        // unless a special offer is shown instead.
        if (currentSubscriptionOfferData != null && currentSubscriptionOfferData.isEnforce()) {
            binding.closeButton.setVisibility(View.GONE);
        }

        // Billing starts before the carousel is built, using the products and binding already
        // prepared. The carousel needs source and isTimeoutModeOn, which are fixed by now.
        startIAP();

        initViewPager();

        // Screen-view log. The inner page code is read after initViewPager, so it reflects the
        // starting page chosen there.
        repository.logSubscriptionScreenView(2, metaId, getPageEnumForAnalytics(), getInnerPageEnumForAnalytics());

    }

    // We're being destroyed. It's important to dispose of the helper here.
    @Override
    public void onDestroy() {
        // The helper is disposed and cleared so that late billing callbacks see a null mHelper and
        // return early.
        Timber.w("Destroying helper.");
        if (mHelper != null) {
            try {
                mHelper.dispose();
                mHelper = null;
            } catch (Exception e) {
            }
        }
        // The receiver may still be registered when startIAP was waiting for a broadcast. Any
        // exception here is ignored, so super.onDestroy always runs.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    // onActivityResult handling
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for RC_REQUEST also arrive here. super runs first, and only the special-offer
        // code is handled below.
        Timber.w("onActivityResult(" + requestCode + "," + resultCode + "," + data);

        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the special-offer screen returns, this activity closes; RESULT_OK is passed on
        // only when that screen reported success.
        if (requestCode == SUBSCRIPTION_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The exit is logged on every back press, including ones that open the special offer or
        // are blocked.
        repository.logSubscriptionScreenExit(2, metaId, getPageEnumForAnalytics(), getInnerPageEnumForAnalytics());
        // When the offer asks for it, leaving opens the special-offer screen with the same extras
        // plus the serialized offer, instead of closing this screen.
        if (currentSubscriptionOfferData != null && currentSubscriptionOfferData.isShowOffer()) {
            Intent intent = new Intent(SubscriptionOptionsActivity.this, SubscriptionSpecialOfferActivity.class);
            if (getIntent() != null && getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            intent.putExtra("jsonSubOfferData", jsonSerializer.serialize(currentSubscriptionOfferData));
            safedkStartActivityForResult(this, intent, SUBSCRIPTION_REQUEST_CODE);
        } else {
            // Back is ignored for enforced offers, so the user can only leave by purchasing.
            if (currentSubscriptionOfferData != null && currentSubscriptionOfferData.isEnforce()) {
                return;
            }
            super.onBackPressed();
        }
    }

    /**
     * Maps the entry source to the page code sent with analytics. Sources 5 and 6, 9 and 10, and
     * 13 and 14 each share a code, and unlisted sources such as 0 and 8 give 0.
     */
    private int getPageEnumForAnalytics() {
        int value = 0;
        switch (source) {
            case 1:
                value = 3;
                break;
            case 2:
                value = 2;
                break;
            case 3:
                value = 1;
                break;
            case 4:
                value = 4;
                break;
            case 5:
            case 6:
                value = 5;
                break;
            case 7:
                value = 6;
                break;
            case 9:
            case 10:
                value = 10;
                break;
            case 11:
                value = 8;
                break;
            case 12:
                value = 9;
                break;
            case 13:
            case 14:
                value = 11;
                break;
        }
        return value;
    }

    /**
     * Maps the carousel's current item to the inner page code for analytics. Some codes depend on
     * source or subscription variant; for example, item 2 gives 11 for source 10 or 14, 10
     * otherwise, and 13 whenever the variant is 2. It returns 0 if binding does not exist yet.
     */
    private int getInnerPageEnumForAnalytics() {
        int value = 0;
        if (binding != null) {
            switch (binding.viewpager.getCurrentItem()) {
                case 0:
                    value = 1;
                    break;
                case 1:
                    if (source == 5) {
                        value = 3;
                    } else {
                        value = 2;
                    }
                    break;
                case 2:
                    if (source == 10 || source == 14) {
                        value = 11;
                    } else {
                        value = 10;
                    }
                    if (apiAbManager.getSubscriptionVariant(this) == 2) {
                        value = 13;
                    }
                    break;
                case 3:
                    if (apiAbManager.getSubscriptionVariant(this) == 2) {
                        value = 12;
                    } else {
                        value = 6;
                    }
                    break;
                case 4:
                    if (source == 4) {
                        value = 5;
                    } else {
                        value = 4;
                    }
                    break;
                case 5:
                    value = 13;
                    break;
                case 6:
                    value = 7;
                    if (source == 7) {
                        value = 8;
                    }
                    if (apiAbManager.getSubscriptionVariant(this) == 2) {
                        value = 12;
                    }
                    break;
                case 7:
                    value = 12;
                    break;
            }
        }
        Timber.d("value: " + value);

        return value;
    }


    /**
     * Starts or re-verifies a purchase of selectedSKUId. It needs an IabHelper that has finished
     * setup, which purchase() and handleSuccessfulIabSetup ensure.
     */
    public void onSubscriptionPurchaseClicked() {
        try {
            // A failure to log the attempt must not block the purchase, so it is swallowed.
            repository.logSubscriptionScreenAttempt(2, metaId, getPageEnumForAnalytics(), getInnerPageEnumForAnalytics());
        } catch (Exception e) {
        }
        // Taps are ignored while a billing operation is still in progress, which prevents
        // overlapping purchase flows.
        if (mHelper.isAsyncInProgress()) return;

        if (!mHelper.subscriptionsSupported()) {
            ContextExtensionKt.showToast(this, getString(R.string.cannot_purchase), null, Toast.LENGTH_LONG);
            return;
        }

        // An active auto-renewing subscription is not bought again. Its stored token, SKU and
        // payload are re-sent to the server only when none of the three is empty; otherwise the
        // tap does nothing.
        if (mSubscribedActive && mAutoRenewEnabled) {
            Timber.w("Current sub: " + mSubscriptionSku + " IsAutoRenewEnabled: " + mAutoRenewEnabled);
            if (!mSubscriptionToken.isEmpty() && !mSubscriptionSku.isEmpty() && !mSubscriptionDeveloperPayload.isEmpty()) {
                verifyPurchase(false);
            }
            return;
        } else {
            if (!GenericProgressDialog.INSTANCE.isShowing()) {
                GenericProgressDialog.INSTANCE.show(this);
            }
            // A fresh random payload for each flow, returned with the purchase as its developer
            // payload.
            String payload = UUID.randomUUID().toString();
            // The old SKU list stays null when no current subscription is known; otherwise it
            // holds that SKU so the flow replaces it.
            List<String> oldSkus = null;
            if (!TextUtils.isEmpty(mSubscriptionSku)) {
                oldSkus = new ArrayList<>();
                oldSkus.add(mSubscriptionSku);
            }

            Timber.w("Launching purchase flow for subscription.");
            try {
                // The result arrives in mPurchaseFinishedListener, and the progress dialog stays
                // up until that listener or a later step dismisses it.
                mHelper.launchPurchaseFlow(this, selectedSKUId, "subs",
                        oldSkus, RC_REQUEST, mPurchaseFinishedListener, payload);
            } catch (Exception e) {
                // If the flow cannot start, the dialog is removed, a toast appears and the screen
                // closes, unless the activity is already destroyed.
                if (!isDestroyed()) {
                    GenericProgressDialog.INSTANCE.dismiss();
                    ContextExtensionKt.showToast(this, null, null, Toast.LENGTH_SHORT);
                    finish();
                }
            }
        }

    }

    // Called when a purchase flow finishes
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        // Handles the end of a purchase flow. A failure alerts and logs; a success stores the
        // purchase fields and starts server verification.
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Timber.w("Purchase finished: " + result + ", purchase: "
                    + purchase);

            // if we were disposed of in the meantime, quit.
            if ((mHelper == null) && !isDestroyed()) {
                GenericProgressDialog.INSTANCE.dismiss();
                return;
            }

            if (result.isFailure() && !isDestroyed()) {
                // Any failure response other than -1005 shows an alert with the billing message;
                // -1005 is only logged.
                if (result.getResponse() != -1005) {
                    complain(getString(R.string.cannot_purchase) + " " + result.getMessage());
                }
                // Log the purchase error
                try {
                    analyticsManager.logCrashlyticsMessage("(SubTriple)Subscription P Error: " + result.getResponse() + " " + result.getMessage());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("desc", result.getMessage());
                    diagnosticManager.logDiagnostic(1, map);
                } catch (Exception e) {
                }
                GenericProgressDialog.INSTANCE.dismiss();
                return;
            }

            // Purchases of a SKU other than the current selection are ignored.
            if (purchase == null || !(purchase.getSku().equals(selectedSKUId))) {
                return;
            } else {
                Timber.w("Subscription purchased.");

                // Purchased successfully
                mSubscribedActive = true;
                // These fields are filled before verifyPurchase because it reads them instead of
                // taking the purchase as an argument.
                mAutoRenewEnabled = purchase.isAutoRenewing();
                mSubscriptionSku = purchase.getSku();
                mSubscriptionToken = purchase.getToken();
                mSubscriptionRawJson = purchase.getOriginalJson();
                mSubscriptionDeveloperPayload = purchase.getDeveloperPayload();
                mOrderId = purchase.getOrderId();

                Timber.w(String.format("%s %s %s", purchase.getToken(), purchase.getSku(), purchase.getDeveloperPayload()));

                // true marks a new purchase, which enables purchase revenue analytics and
                // diagnostic code 3 on server failure.
                verifyPurchase(true);

                // Refresh the cached subscription data
                try {
                    // Asks the subscription cache to refresh so it reflects the new purchase. Any
                    // failure there is ignored.
                    subscriptionDataManager.refresh();
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Logs the call, then starts the activity for a result. A null intent is skipped quietly.
     */
    public static void safedkStartActivityForResult(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        componentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the stored purchase to the server and, on success, refreshes coin, profile and welcome
     * state, then finishes with RESULT_OK. purchased is true for a purchase just made and false
     * when an existing one is restored, which changes the diagnostics and whether revenue is
     * logged.
     */
    private void verifyPurchase(Boolean purchased) {
        if (!purchased) {
            try {
                // Restores are marked with diagnostic 23 before the server call.
                diagnosticManager.logDiagnostic(23, null);
            } catch (Exception e) {
            }
        }
        GenericProgressDialog.INSTANCE.show(this);

        // The SKU is saved before the call. After a successful update it is cleared, and initIAB
        // reads the saved ID back on later launches to include it in the SKU query.
        keyValueStorage.setSubscriptionId(mSubscriptionSku);

        SkuDetails skuDetails = null;

        // Price details for analytics come from whichever inventory was applied last. They stay
        // null if none has been.
        if (currentInventory != null) {
            skuDetails = currentInventory.getSkuDetails(mSubscriptionSku);
        }

        final SkuDetails finalSkuDetails = skuDetails;

        // The update carries the analytics codes for the page and carousel item shown at the time
        // of the call.
        repository.updateSubscription(mSubscriptionToken, mSubscriptionSku, mSubscriptionDeveloperPayload, mSubscriptionRawJson,
                getPageEnumForAnalytics(), getInnerPageEnumForAnalytics(), null, new API.updateSubscriptionListener() {
                    @Override
                    public void onSubscriptionUpdated(APISubscription subscription) {
                        // When extra data comes back, coin info and both allowances are applied
                        // immediately. Otherwise both allowances are cleared, and the profile
                        // fetch below fills them again.
                        if (subscription.getExtra() != null) {
                            coinInfoManager.setCoinInfo(subscription.getExtra().getCoinInfo(), 78);
                            coinInfoManager.setMatchAllowance(subscription.getExtra().getMatchAllowance());
                            coinInfoManager.setMessageAllowance(subscription.getExtra().getMessageAllowance());
                            APIWelcomeSettings.applyCoinInfoToSettings(subscription.getExtra().getCoinInfo(), SubscriptionOptionsActivity.this);
                        } else {
                            coinInfoManager.setMatchAllowance(null);
                            coinInfoManager.setMessageAllowance(null);
                        }
                        try {

                            // Purchase events are sent only for a new purchase that the server
                            // reports active. Any exception, including one from missing SKU
                            // details, is swallowed so the flow goes on to the profile refresh.
                            if (purchased && subscription.isSubActive()) {
                                // Firebase Analytics
                                analyticsManager.logFacebookEvent("InappPurchaseSubscription", null);

                                // Adjust SDK
                                Adjust.trackEvent(new AdjustEvent(AnalyticsManager.adjustEventKey.getSubscriptionEventToken()));

                                keyValueStorage.setCoinPurchaseMade(true);
                                // Price in micros becomes a two-decimal value, for example 4990000
                                // micros gives 4.99.
                                float value = finalSkuDetails.getPriceAmountMicros() / 1000000F;
                                String formatedValue = new DecimalFormat("0.00").format(value);
                                analyticsManager.logSubscriptionPurchase(mSubscriptionSku, mSubscriptionToken, finalSkuDetails.getPriceCurrencyCode(), Double.valueOf(formatedValue));
                            }

                        } catch (Exception e) {
                        }

                        // The stored pending SKU is cleared whether or not the subscription came back
                        // active.
                        keyValueStorage.resetSubscriptionPurchase();

                        // The profile is reloaded even when the subscription did not come back
                        // active. Every outcome of this chain ends with RESULT_OK and finish while
                        // the activity is alive.
                        if (!isDestroyed()) {
                            repository.getSelfProfile(new API.UserProfileListener() {
                                @Override
                                public void onProfileLoaded(APIUserProfile userProfile, APIMatchAllowance matchAllowance, APIMessageAllowance messageAllowance, APICoinInfo coinInfo, boolean isFacebookConnected, boolean isTwitterConnected, boolean isPhoneNumberConnected, boolean isGoogleConnected, APIAccountConnections accountConnections) {
                                    if (!isDestroyed()) {
                                        // Stores the fresh profile and allowances in the session
                                        // and coin managers, then loads welcome settings as the
                                        // last step before closing.
                                        appSessionManager.setUserProfile(userProfile);
                                        coinInfoManager.setMatchAllowance(matchAllowance);
                                        coinInfoManager.setMessageAllowance(messageAllowance);
                                        coinInfoManager.setCoinInfo(coinInfo, 79);
                                        coinInfoManager.setMultiTurnedOn(isFacebookConnected);
                                        coinInfoManager.setPreloadChecked(isTwitterConnected);
                                        coinInfoManager.setCoinInfoLoaded(isPhoneNumberConnected);
                                        APIWelcomeSettings.applyCoinInfoToSettings(coinInfo, SubscriptionOptionsActivity.this);
                                        repository
                                                .getWelcomeSettings(new API.GetWelcomeSettingsListener() {
                                                    @Override
                                                    public void onWelcomeSettings(APIWelcomeSettings welcomeSettings) {
                                                        if (!isDestroyed()) {
                                                            appSessionManager.updateWelcomeSettings(welcomeSettings);

                                                            // Closing happens only after welcome settings are
                                                            // stored; if they fail, the screen still closes with
                                                            // RESULT_OK.
                                                            GenericProgressDialog.INSTANCE.dismiss();
                                                            setResult(Activity.RESULT_OK);
                                                            finish();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(APIError e) {
                                                        if (!isDestroyed()) {
                                                            GenericProgressDialog.INSTANCE.dismiss();
                                                            setResult(Activity.RESULT_OK);
                                                            finish();
                                                        }
                                                    }
                                                });

                                    }
                                }

                                @Override
                                public void onError(APIError error) {
                                    // A failed profile load still ends the screen with RESULT_OK
                                    // because the subscription update itself succeeded.
                                    if (!isDestroyed()) {
                                        GenericProgressDialog.INSTANCE.dismiss();
                                        Timber.w("updateSubscription:success" + subscription.toString());
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                }
                            });
                        }
                    }

                    // A failed server update is logged as diagnostic 3 for a new purchase or 24
                    // for a restore, with the error message when there is one.
                    @Override
                    public void onError(APIError error) {
                        try {
                            HashMap<String, String> map = null;
                            if (error != null) {
                                map = new HashMap<>();
                                map.put("desc", error.getMessage());
                            }
                            diagnosticManager.logDiagnostic(purchased ? 3 : 24, map);
                        } catch (Exception e) {
                        }

                        // The dialog is dismissed and an alert shown only when the error carries a
                        // non-empty message and the activity is alive.
                        if (error != null && error.getMessage() != null && !error.getMessage().isEmpty() && !isDestroyed()) {
                            GenericProgressDialog.INSTANCE.dismiss();
                            Timber.w("updateSubscription:error" + error.toString());
                            // handle error here
                            complain(error.getMessage());
                        }
                    }
                });
    }

    /**
     * Shows a one-button dialog; the button has no listener, so it only closes the dialog.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton(getResources().getString(R.string.confirm), null);
        Timber.w("Showing alert dialog: " + message);
        bld.create().show();
    }

    void complain(String message) {
        alert(message);
    }

    // User clicked the purchase button.
    void purchase() {
        // Without a helper, for example when prices came from the cache, setup runs first and true
        // makes it continue into the purchase once the inventory is queried.
        if (mHelper == null) initIAB(true);
        else onSubscriptionPurchaseClicked();
    }

    void close() {
        // The close button takes the same path as back, so enforced-offer blocking and the special
        // offer apply to it too.
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the bound views.
        if (view == binding.buttonPurchase) {
            purchase();
        } else if (view == binding.closeButton) {
            close();
        } else if (view == binding.linearlayoutSubscriptionOption1) {
            subscriptionOption1Clicked();
        } else if (view == binding.linearlayoutSubscriptionOption2) {
            subscriptionOption2Clicked();
        } else if (view == binding.linearlayoutSubscriptionOption3) {
            subscriptionOption3Clicked();
        }
    }

    /**
     * Runs after billing setup. It queries details for every relevant SKU, applies prices,
     * auto-selects option 2, then restores an existing purchase, starts a purchase if tryPurchase
     * is true, or just dismisses the dialog. Any exception thrown while preparing the query shows
     * a toast and finishes.
     */
    private void handleSuccessfulIabSetup(Boolean tryPurchase, String currentSubscription) {
        try {

            // A set keeps each SKU once even when the pending ID, the last sub ID, a promoted ID
            // and a gift ID overlap.
            HashSet<String> hSet = new HashSet<>();

            if (!StringExtensionsKt.isNullOrEmpty(currentSubscription)) {
                hSet.add(currentSubscription);
            }

            // A non-empty lastSubId from the profile replaces the stored field; otherwise the
            // earlier value is kept.
            APIUserProfile profile = appSessionManager.getUserProfile();
            if (profile != null && !StringExtensionsKt.isNullOrEmpty(profile.getLastSubId()))
                lastSubId = profile.getLastSubId();

            if (!StringExtensionsKt.isNullOrEmpty(lastSubId)) {
                hSet.add(lastSubId);
            }

            for (APISubscriptionOfferData.PromotedSubs subId : products) {
                hSet.add(subId.getSubId());
            }

            if (appSessionManager.getGiftList() != null) {
                hSet.addAll(appSessionManager.getGiftList());
            }

            ArrayList<String> list = new ArrayList<>();
            // The query is capped at 20 SKUs. Above that, only the first 20 in the set's iteration
            // order are kept, which is not insertion order.
            int count = 20;
            if (hSet.size() > count) {
                Iterator<String> iterator = hSet.iterator();
                while (iterator.hasNext()) {
                    if (list.size() != count)
                        list.add(iterator.next());
                    else
                        break;
                }
            } else {
                list.addAll(hSet);
            }

            boolean productFound = true;
            for (String str : list) {
                boolean found = false;
                for (APISubscriptionOfferData.PromotedSubs sub : products) {
                    if (sub.getSubId().equals(str)) {
                        found = true;
                    }
                    if (!found) {
                        productFound = false;
                        break;
                    }
                }
            }
            if (!productFound) {
                if (list.size() >= count) {
                    list.remove(list.size() - products.size());
                }
                for (APISubscriptionOfferData.PromotedSubs subId : products) {
                    list.add(subId.getSubId());
                }
            }

            // The query runs asynchronously, and everything below runs in its callback.
            mHelper.queryInventoryAsync(true, null, list,
                    (result, inventory) -> {
                        Timber.w("Query inventory finished.");
                        if (!isDestroyed()) {
                            // The result goes to subscriptionDataManager before any other check,
                            // so it is recorded even when the query failed or the helper was
                            // disposed.
                            subscriptionDataManager.setInventory(inventory);
                        }

                        // A null helper means onDestroy already ran, so nothing is applied.
                        if (mHelper == null) return;

                        // A failed query or missing inventory is logged as diagnostic 1, then a
                        // toast appears and the screen closes, because prices cannot be shown.
                        if (result.isFailure() || inventory == null) {
                            if (!isDestroyed()) {
                                // Log the query error
                                try {
                                    analyticsManager.logCrashlyticsMessage("(SubTriple)Subscription Q Error: " + result.getResponse() + " " + result.getMessage());
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("desc", result.getMessage());
                                    diagnosticManager.logDiagnostic(1, map);
                                } catch (Exception e) {
                                }
                                GenericProgressDialog.INSTANCE.dismiss();
                                ContextExtensionKt.showToast(this, getString(R.string.cannot_purchase), null, Toast.LENGTH_LONG);
                                finish();
                            }
                            return;
                        }

                        Timber.w("Query inventory was successful.");
                        // Stored so verifyPurchase can find price details for the purchased SKU
                        // later.
                        currentInventory = inventory;

                        // Views are not touched after destroy or after the helper has been
                        // disposed.
                        if (isDestroyed() || mHelper.isDisposed()) return;
                        SkuDetails details;
                        // Fills the three rows in products order. A product without details keeps
                        // its row's previous text and a monthly price of 0 or whatever was set
                        // before.
                        for (int cnt = 0; cnt < 3; cnt++) {
                            details = inventory.getSkuDetails(products.get(cnt).getSubId());
                            if (details != null) {
                                switch (cnt) {
                                    case 0:
                                        int period = getBillingPeriodInMonths(details);
                                        // For example, a 6-month product shows period 6 with the
                                        // plural label, and a 1-month product shows 1 with the
                                        // singular label.
                                        binding.textviewSubscriptionOption1PeriodDesc.setText(period > 1 ? R.string.months : R.string.month);
                                        binding.textviewSubscriptionOption1Period.setText(String.valueOf(period));
                                        // Shows the currency code followed by the rounded monthly
                                        // price, for example "USD 5.00" for 29.99 over six months.
                                        binding.textviewSubscriptionOption1Price.setText(String.format("%s %s", details.getPriceCurrencyCode(), getBillingPriceMonthlyString(details)));
                                        monthlyPriceOption1 = getBillingPriceMonthly(details);
                                        binding.textviewSubscriptionOption1TotalPrice.setText(details.getPrice());
                                        break;
                                    case 1:
                                        int period2 = getBillingPeriodInMonths(details);
                                        binding.textviewSubscriptionOption2PeriodDesc.setText(period2 > 1 ? R.string.months : R.string.month);
                                        binding.textviewSubscriptionOption2Period.setText(String.valueOf(period2));
                                        binding.textviewSubscriptionOption2Price.setText(String.format("%s %s", details.getPriceCurrencyCode(), getBillingPriceMonthlyString(details)));
                                        monthlyPriceOption2 = getBillingPriceMonthly(details);
                                        binding.textviewSubscriptionOption2TotalPrice.setText(details.getPrice());
                                        break;
                                    case 2:
                                        int period3 = getBillingPeriodInMonths(details);
                                        binding.textviewSubscriptionOption3PeriodDesc.setText(period3 > 1 ? R.string.months : R.string.month);
                                        binding.textviewSubscriptionOption3Period.setText(String.valueOf(period3));
                                        binding.textviewSubscriptionOption3Price.setText(String.format("%s %s", details.getPriceCurrencyCode(), getBillingPriceMonthlyString(details)));
                                        // Option 3 sets no total price, only its monthly value,
                                        // which is the baseline for both discounts.
                                        monthlyPriceOption3 = getBillingPriceMonthly(details);
                                        break;
                                }
                            }
                        }

                        // The automatic selection happens before a purchase can start, so a
                        // purchase begun with tryPurchase buys option 2 unless the flag was
                        // already set.
                        if (!isSecondSubscriptionSelected) {
                            subscriptionOption2Clicked();
                        }

                        // An existing subscription in the inventory takes priority over
                        // tryPurchase. Its fields are copied and re-verified, which closes the
                        // screen once the server flow ends.
                        Purchase sub = inventory.getSubscriptionPurchase();

                        if (sub != null) {

                            mSubscriptionToken = sub.getToken();
                            mSubscriptionSku = sub.getSku();
                            mSubscriptionDeveloperPayload = sub.getDeveloperPayload();
                            mSubscriptionRawJson = sub.getOriginalJson();
                            mAutoRenewEnabled = sub.isAutoRenewing();
                            mOrderId = sub.getOrderId();
                            Timber.w("Current sub: " + sub.getSku() + " IsAutoRenewEnabled: " + sub.isAutoRenewing());
                            GenericProgressDialog.INSTANCE.dismiss();
                            verifyPurchase(false);
                            // Set after verification starts, so a later tap takes the re-verify
                            // branch instead of launching a new flow.
                            mSubscribedActive = true;
                        } else if (tryPurchase) {
                            onSubscriptionPurchaseClicked();
                        } else {
                            GenericProgressDialog.INSTANCE.dismiss();
                        }
                    });
        } catch (Exception e) {
            if (!isDestroyed()) {
                ContextExtensionKt.showToast(this, null, null, Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    /**
     * Creates a new IabHelper, runs its setup and, on success, reads the pending subscription ID
     * before querying inventory. tryPurchase is passed through unchanged to decide whether a
     * purchase starts afterwards.
     */
    private void initIAB(Boolean tryPurchase) {
        Timber.w("Creating IAB helper.");
        // Each call replaces mHelper, and the helper from any earlier call is not disposed here.
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.enableDebugLogging(false);
        Timber.w("Starting setup.");
        // The dialog appears before setup. Failure, query results and the purchase steps dismiss
        // it later.
        GenericProgressDialog.INSTANCE.show(SubscriptionOptionsActivity.this);
        mHelper.startSetup(result -> {
            Timber.w("Setup finished.");

            // A failed setup is logged as diagnostic 1, then a toast with the billing message
            // appears and the screen closes.
            if (!result.isSuccess()) {
                if (!isDestroyed()) {
                    // Log the setup error
                    try {
                        analyticsManager.logCrashlyticsMessage("(SubTriple)Subscription S Error: " + result.getResponse() + " " + result.getMessage());
                        HashMap<String, String> map = new HashMap<>();
                        map.put("desc", result.getMessage());
                        diagnosticManager.logDiagnostic(1, map);
                    } catch (Exception e) {
                    }
                    GenericProgressDialog.INSTANCE.dismiss();
                    ContextExtensionKt.showToast(this, String.format("%s: %s", getString(R.string.cannot_purchase), result.getMessage()), null, Toast.LENGTH_LONG);
                    finish();
                }
                return;
            }

            // onDestroy clears the helper, so a setup that finishes afterwards stops here.
            if (mHelper == null) return;

            Timber.w("Setup successful. Querying inventory.");

            if (!isDestroyed() && !mHelper.isDisposed()) {
                // The saved SKU from verifyPurchase is read through readField's callback and
                // passed on as the current subscription. The activity is checked again because the
                // read may finish after destroy.
                keyValueStorage
                        .<String>readField(keyValueStorage::getSubscriptionIdToBeSent,
                                currentSubscription -> {
                                    if (isDestroyed()) return;

                                    handleSuccessfulIabSetup(tryPurchase, currentSubscription);
                                });
            }
        });
    }

    /**
     * Chooses how prices get loaded. When a load is pending and nothing is cached, it waits for
     * the broadcast. When an inventory is cached, it uses it at once. When status is 0, it sets up
     * billing directly. For any other status with no cached inventory, it does nothing more and
     * the receiver stays registered.
     */
    private void startIAP() {
        try {
            // The receiver is registered first so a broadcast cannot be missed. The two branches
            // that don't wait for it unregister it again.
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("subscription-data-done"));
            Inventory tempInventory = subscriptionDataManager.getInventory();
            // Status 1 with no inventory means the load is still pending; the dialog stays up
            // until the receiver runs.
            if (subscriptionDataManager.getStatus() == 1 && tempInventory == null) {
                GenericProgressDialog.INSTANCE.show(SubscriptionOptionsActivity.this);
            } else if (tempInventory != null) {
                try {
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
                } catch (Exception e) {
                }
                Timber.w("Inventory got from cache.");
                // The cached inventory fills the rows without a billing helper, so mHelper stays
                // null and purchase() has to run initIAB(true) first.
                currentInventory = tempInventory;
                SkuDetails details;
                for (int cnt = 0; cnt < 3; cnt++) {
                    details = tempInventory.getSkuDetails(products.get(cnt).getSubId());
                    if (details != null) {
                        switch (cnt) {
                            case 0:
                                int period = getBillingPeriodInMonths(details);
                                binding.textviewSubscriptionOption1PeriodDesc.setText(period > 1 ? R.string.months : R.string.month);
                                binding.textviewSubscriptionOption1Period.setText(String.valueOf(period));
                                binding.textviewSubscriptionOption1Price.setText(String.format("%s %s", details.getPriceCurrencyCode(), getBillingPriceMonthlyString(details)));
                                monthlyPriceOption1 = getBillingPriceMonthly(details);
                                binding.textviewSubscriptionOption1TotalPrice.setText(details.getPrice());
                                break;
                            case 1:
                                int period2 = getBillingPeriodInMonths(details);
                                binding.textviewSubscriptionOption2PeriodDesc.setText(period2 > 1 ? R.string.months : R.string.month);
                                binding.textviewSubscriptionOption2Period.setText(String.valueOf(period2));
                                binding.textviewSubscriptionOption2Price.setText(String.format("%s %s", details.getPriceCurrencyCode(), getBillingPriceMonthlyString(details)));
                                monthlyPriceOption2 = getBillingPriceMonthly(details);
                                binding.textviewSubscriptionOption2TotalPrice.setText(details.getPrice());
                                break;
                            case 2:
                                int period3 = getBillingPeriodInMonths(details);
                                binding.textviewSubscriptionOption3PeriodDesc.setText(period3 > 1 ? R.string.months : R.string.month);
                                binding.textviewSubscriptionOption3Period.setText(String.valueOf(period3));
                                binding.textviewSubscriptionOption3Price.setText(String.format("%s %s", details.getPriceCurrencyCode(), getBillingPriceMonthlyString(details)));
                                monthlyPriceOption3 = getBillingPriceMonthly(details);
                                break;
                        }
                    }
                }
                if (!isSecondSubscriptionSelected) {
                    subscriptionOption2Clicked();
                }
                // A subscription purchase in the cache still needs a live helper, so setup runs
                // without starting a purchase and the restore happens in handleSuccessfulIabSetup.
                if (tempInventory.getSubscriptionPurchase() != null) {
                    Timber.w("Purchase found in saved inventory");
                    initIAB(false);
                }
            } else {
                // Status 0 with no inventory is logged as diagnostic 0, and billing is set up here
                // instead of waiting for a broadcast.
                if (subscriptionDataManager.getStatus() == 0) {
                    try {
                        diagnosticManager.logDiagnostic(0, null);
                    } catch (Exception e) {
                    }

                    try {
                        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
                    } catch (Exception e) {
                    }
                    initIAB(false);
                }
            }
        } catch (NullPointerException ne) {
            // A NullPointerException while reading the cache or filling views shows a toast and
            // closes the screen. Other exceptions are not caught here.
            if (!isDestroyed()) {
                ContextExtensionKt.showToast(this, null, null, Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    /**
     * Receives the "subscription-data-done" broadcast with inventory JSON. A valid inventory fills
     * the option rows; a missing or unreadable one falls back to initIAB(false). The receiver
     * stays registered until onDestroy, so every later broadcast runs this again.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isDestroyed()) {
                // The waiting dialog from startIAP is removed first; initIAB shows its own dialog
                // if it runs.
                GenericProgressDialog.INSTANCE.dismiss();
                String inventoryData = intent.getStringExtra("inventory");
                if (StringExtensionsKt.isNullOrEmpty(inventoryData) || isDestroyed()) {
                    if (!isDestroyed()) {
                        initIAB(false);
                    }
                } else {
                    // The inventory arrives as JSON and is rebuilt with the same serializer used
                    // for the offer data.
                    Inventory inventory = jsonSerializer.deserialize(inventoryData, Inventory.class);
                    if (inventory != null) {
                        currentInventory = inventory;
                        SkuDetails details;
                        for (int cnt = 0; cnt < 3; cnt++) {
                            details = inventory.getSkuDetails(products.get(cnt).getSubId());
                            if (details != null) {
                                switch (cnt) {
                                    case 0:
                                        int period = getBillingPeriodInMonths(details);
                                        binding.textviewSubscriptionOption1PeriodDesc.setText(period > 1 ? R.string.months : R.string.month);
                                        binding.textviewSubscriptionOption1Period.setText(String.valueOf(period));
                                        binding.textviewSubscriptionOption1Price.setText(String.format("%s %s", details.getPriceCurrencyCode(), getBillingPriceMonthlyString(details)));
                                        monthlyPriceOption1 = getBillingPriceMonthly(details);
                                        binding.textviewSubscriptionOption1TotalPrice.setText(details.getPrice());
                                        break;
                                    case 1:
                                        int period2 = getBillingPeriodInMonths(details);
                                        binding.textviewSubscriptionOption2PeriodDesc.setText(period2 > 1 ? R.string.months : R.string.month);
                                        binding.textviewSubscriptionOption2Period.setText(String.valueOf(period2));
                                        binding.textviewSubscriptionOption2Price.setText(String.format("%s %s", details.getPriceCurrencyCode(), getBillingPriceMonthlyString(details)));
                                        monthlyPriceOption2 = getBillingPriceMonthly(details);
                                        binding.textviewSubscriptionOption2TotalPrice.setText(details.getPrice());
                                        break;
                                    case 2:
                                        int period3 = getBillingPeriodInMonths(details);
                                        binding.textviewSubscriptionOption3PeriodDesc.setText(period3 > 1 ? R.string.months : R.string.month);
                                        binding.textviewSubscriptionOption3Period.setText(String.valueOf(period3));
                                        binding.textviewSubscriptionOption3Price.setText(String.format("%s %s", details.getPriceCurrencyCode(), getBillingPriceMonthlyString(details)));
                                        monthlyPriceOption3 = getBillingPriceMonthly(details);
                                        break;
                                }
                            }
                        }

                        if (!isSecondSubscriptionSelected) {
                            subscriptionOption2Clicked();
                        }
                        Timber.w("Got message: " + inventory.toString());

                        // As in the cached branch, a purchase in the inventory needs a live helper
                        // to be restored, so setup starts without a purchase.
                        if (inventory.getSubscriptionPurchase() != null && !isDestroyed()) {
                            Timber.w("Purchase found in received inventory");
                            initIAB(false);
                        }
                    } else {
                        if (!isDestroyed()) {
                            initIAB(false);
                        }
                    }
                }
            }
        }
    };

    /**
     * Serves a fixed, prebuilt list of fragment instances; its page count is the list size.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments;

        public ViewPagerAdapter(FragmentManager supportFragmentManager, ArrayList<Fragment> fragments) {
            super(supportFragmentManager);
            mFragments = fragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Auto-scroll step: it moves the pager to the next real page with animation and reposts
     * itself. onResume, onPause and touches start and stop it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // These checks let a post that arrives before initViewPager or after teardown do
            // nothing.
            if (wrappedAdapter == null) return;
            if (binding == null) return;
            if (handler == null) return;
            if (wrappedAdapter.getRealCount() == page) {
                page = 0;
            } else {
                page++;
            }
            binding.viewpager.setRealCurrentItem(page, true);
            // Reposting itself is what keeps the cycle going until removeCallbacks is called.
            handler.postDelayed(this, delay);
        }
    };

    @Override
    protected void onResume() {
        if (handler != null) {
            // Each resume posts one runnable, and onPause removes it, so pausing and resuming does
            // not stack scroll loops.
            handler.postDelayed(runnable, delay);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The system UI state is applied again each time the window regains focus, with the
            // same call as in onCreate.
            SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), false);
        }
    }

    /**
     * Selects option 1 and shows its saving against option 3's monthly price. Option 2's tag and
     * discount are hidden, and selectedSKUId is set to products[0].
     */
    void subscriptionOption1Clicked() {
        binding.texviewSubscriptionOption2.setVisibility(View.GONE);
        binding.textviewSubscriptionOption2Discount.setVisibility(View.GONE);
        // For example, monthly prices of 5.00 for option 1 and 10.00 for option 3 give 100 - 50 =
        // 50, which is then rounded to a multiple of five; the cast to int drops any fraction
        // first.
        int percent = 100 - (int) ((monthlyPriceOption1 * 100) / monthlyPriceOption3);
        percent = percent > 0 ? FormatExtensionsKt.roundToNearestFive(percent) : percent;
        binding.textviewSubscriptionOption1Discount.setText(String.format(getString(R.string.subscription_discount_value), percent));
        // The discount label appears only for a positive saving, so an option that costs the same
        // as option 3 or more shows none.
        binding.textviewSubscriptionOption1Discount.setVisibility(percent > 0 ? View.VISIBLE : View.GONE);
        binding.texviewSubscriptionOption1.setText(products.get(0).getTag());
        binding.texviewSubscriptionOption1.setVisibility(View.VISIBLE);
        binding.linearlayoutSubscriptionOption1.setBackground(ContextCompat.getDrawable(this, R.drawable.background_subscription_option_selected));
        binding.linearlayoutSubscriptionOption2.setBackground(ContextCompat.getDrawable(this, R.drawable.background_subscription_option));
        binding.linearlayoutSubscriptionOption3.setBackground(ContextCompat.getDrawable(this, R.drawable.background_subscription_option));
        selectedSKUId = products.get(0).getSubId();
    }

    /**
     * Same as option 1 but for products[1]. It also sets the flag that stops later inventory loads
     * from forcing this selection again.
     */
    void subscriptionOption2Clicked() {
        isSecondSubscriptionSelected = true;
        binding.texviewSubscriptionOption1.setVisibility(View.GONE);
        binding.textviewSubscriptionOption1Discount.setVisibility(View.GONE);
        int percent = 100 - (int) ((monthlyPriceOption2 * 100) / monthlyPriceOption3);
        percent = percent > 0 ? FormatExtensionsKt.roundToNearestFive(percent) : percent;
        binding.textviewSubscriptionOption2Discount.setText(String.format(getString(R.string.subscription_discount_value), percent));
        binding.textviewSubscriptionOption2Discount.setVisibility(percent > 0 ? View.VISIBLE : View.GONE);
        binding.texviewSubscriptionOption2.setText(products.get(1).getTag());
        binding.texviewSubscriptionOption2.setVisibility(View.VISIBLE);
        binding.linearlayoutSubscriptionOption1.setBackground(ContextCompat.getDrawable(this, R.drawable.background_subscription_option));
        binding.linearlayoutSubscriptionOption2.setBackground(ContextCompat.getDrawable(this, R.drawable.background_subscription_option_selected));
        binding.linearlayoutSubscriptionOption3.setBackground(ContextCompat.getDrawable(this, R.drawable.background_subscription_option));
        selectedSKUId = products.get(1).getSubId();
    }

    /**
     * Option 3 is the baseline, so it shows no tag or discount and hides both other rows' tags and
     * discounts.
     */
    void subscriptionOption3Clicked() {
        binding.texviewSubscriptionOption1.setVisibility(View.GONE);
        binding.texviewSubscriptionOption2.setVisibility(View.GONE);
        binding.textviewSubscriptionOption1Discount.setVisibility(View.GONE);
        binding.textviewSubscriptionOption2Discount.setVisibility(View.GONE);
        binding.linearlayoutSubscriptionOption1.setBackground(ContextCompat.getDrawable(this, R.drawable.background_subscription_option));
        binding.linearlayoutSubscriptionOption2.setBackground(ContextCompat.getDrawable(this, R.drawable.background_subscription_option));
        binding.linearlayoutSubscriptionOption3.setBackground(ContextCompat.getDrawable(this, R.drawable.background_subscription_option_selected));
        selectedSKUId = products.get(2).getSubId();
    }

    //get billing period in months
    private int getBillingPeriodInMonths(SkuDetails skuDetails) {
        // The price and period strings are logged to the crash reporter first, and any logging
        // error is ignored.
        try {
            FirebaseCrashlytics.getInstance().log(skuDetails.getPrice());
            FirebaseCrashlytics.getInstance().log(skuDetails.getSubscriptionPeriod());
        } catch (Exception e) {
        }

        try {
            // The period is an ISO 8601 duration, and only its first digit after "P" and its last
            // letter are read. For example, "P1M" gives 1, "P6M" gives 6 and "P1Y" gives 1 * 12 =
            // 12. A non-digit first character throws NumberFormatException, which is not caught.
            String period = skuDetails.getSubscriptionPeriod().substring(1, skuDetails.getSubscriptionPeriod().length());
            boolean isYear = String.valueOf(period.charAt(period.length() - 1)).equals("Y");
            return isYear ? Integer.valueOf(String.valueOf(period.charAt(0))) * 12 : Integer.valueOf(String.valueOf(period.charAt(0)));
        } catch (StringIndexOutOfBoundsException e) {
            try {
                Timber.e(e);
            } catch (Exception e1) {
            }
            // An empty period string ends up here. The price text then decides the result: 12 or 6
            // months when it says so, 1 for any other text containing "monthly", and otherwise an
            // IllegalArgumentException.
            if (skuDetails.getPrice().contains("monthly")) {
                if (skuDetails.getPrice().contains("12month"))
                    return 12;
                else if (skuDetails.getPrice().contains("6month"))
                    return 6;
                else
                    return 1;
            } else {
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Divides the full price by the period in months, for example 29990000 micros over "P6M" gives
     * 29.99 / 6, about 4.998.
     */
    private float getBillingPriceMonthly(SkuDetails skuDetails) {
        float billingPriceAmount = skuDetails.getPriceAmountMicros() / 1000000F;
        float monthlyPrice = billingPriceAmount / getBillingPeriodInMonths(skuDetails);
        return monthlyPrice;
    }

    /**
     * Formats the monthly price to two decimals and forces the last digit to 0 unless it is
     * already 9 or 0. For example, 4.998 becomes "5.00", 9.99 stays "9.99", and 6.663 becomes
     * "6.66" and then "6.60".
     */
    private String getBillingPriceMonthlyString(SkuDetails skuDetails) {
        float monthlyPrice = getBillingPriceMonthly(skuDetails);
        String formattedPrice = new DecimalFormat("0.00").format(monthlyPrice);

        // Only the final character is parsed, so a separator before it does not matter.
        int lastPrice = Integer.parseInt(formattedPrice.substring(formattedPrice.length() - 1, formattedPrice.length()));
        if (lastPrice == 9 || lastPrice == 0) {
            return formattedPrice;
        } else {
            return formattedPrice.substring(0, formattedPrice.length() - 1) + "0";
        }

    }
}
