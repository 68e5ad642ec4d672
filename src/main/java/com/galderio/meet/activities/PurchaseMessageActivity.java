/*
 * Shows a list of message-allowance purchase options built from the session's message
 * configuration, lets the user pick one, buys it through BillingHelper and reports the purchase to
 * the server through ApiClient. onCreate reads the intent extras, picks one of two layouts, fills
 * skuList and messageItems in config order and preselects a SKU. loadInventory then gets SKU
 * details from InventoryCache, from a "purchase-data-done" local broadcast, or from a live
 * BillingHelper query started by setupIabHelper. Purchases found in an inventory lead to
 * setupIabHelper, whose query sends each one to the server again. The adapter, receiver and
 * billing callbacks share the activity's inventory, itemAdapter, iabHelper and currentSku fields.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galderio.meet.R;
import com.galderio.meet.a.ApiClient;
import com.galderio.meet.a.ApiResponse;
import com.galderio.meet.a.AppConfig;
import com.galderio.meet.a.CoinGrantResponse;
import com.galderio.meet.a.CoinItem;
import com.galderio.meet.a.DeviceInfo;
import com.galderio.meet.a.MessageConfig;
import com.galderio.meet.b.a.BillingHelper;
import com.galderio.meet.b.a.BillingResult;
import com.galderio.meet.b.a.Inventory;
import com.galderio.meet.b.a.Purchase;
import com.galderio.meet.b.a.SkuDetails;
import com.galderio.meet.utilities.AppPreferences;
import com.galderio.meet.utilities.AppUtils;
import com.galderio.meet.utilities.Analytics;
import com.galderio.meet.utilities.CrashReporter;
import com.galderio.meet.utilities.HashUtils;
import com.galderio.meet.utilities.InventoryCache;
import com.galderio.meet.utilities.UserSession;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class PurchaseMessageActivity extends Activity implements View.OnClickListener {

    /**
     * Used as the log tag for every AppUtils.W and AppUtils.Z call in this activity.
     */
    private static final String TAG = PurchaseMessageActivity.class.getSimpleName();

    /**
     * SKU ids from configured items, in config order; an item adds one only when its c() is
     * non-null. Positions in this list are used as if they match positions in messageItems and in
     * the adapter's details list.
     */
    private ArrayList<String> skuList = new ArrayList<>();
    /**
     * Filled only by loadInventory's cache path; the receiver and the live query build fresh lists
     * and hand them to the adapter instead.
     */
    private ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * Non-null configured items; the same list object is passed to ItemAdapter, so both read
     * identical rows.
     */
    private ArrayList<CoinItem> messageItems = new ArrayList<>();

    /**
     * Created by setupIabHelper and set to null in onDestroy; billing callbacks test for null to
     * stop after teardown, and onContinueClicked uses null to decide whether setup must run first.
     */
    private BillingHelper iabHelper;
    private String publicKey;
    /**
     * Set only by selectSku; while it is null the Continue button does nothing.
     */
    private String currentSku;

    private String profilePicUrl;
    private String profileName;

    /**
     * Starts at 0 and onCreate always resolves it to 1 or 2; a non-zero "purchaseMode" extra
     * forces mode 1, while an extra of 0 or no extra lets the profile time check decide.
     */
    private int purchaseMode = 0;

    /**
     * Read from the intent and forwarded unchanged to the server call in sendPurchaseToServer.
     */
    private int pageFrom;
    /**
     * Chooses the description text in mode 2: 1 uses userProfile.c(), 0 uses profileName; without
     * the extra it keeps the field default 0.
     */
    private int descMode;

    // UI
    @BindView(R.id.constraintLayout_purchaseMessageDefault)
    ConstraintLayout constraintLayoutPurchaseMessageDefault;
    @BindView(R.id.constraintLayout_purchaseMessageUserProfile)
    ConstraintLayout constraintLayoutPurchaseMessageUserProfile;
    @BindView(R.id.recyclerView_messagePurchaseItems)
    RecyclerView recyclerViewMessagePurchaseItems;
    @BindView(R.id.textView_messageUserProfileDesc)
    TextView textViewMessageUserProfileDesc;
    @BindView(R.id.textView_messageUserProfileDescAlt)
    TextView textViewMessageUserProfileDescAlt;
    @BindView(R.id.button_purchaseContinue)
    Button buttonPurchaseContinue;
    @BindView(R.id.textView_messageRemainingTime)
    TextView textViewMessageRemainingTime;
    @BindView(R.id.imageView_profilePic)
    ImageView imageViewProfilePic;

    /**
     * Built by whichever inventory source delivers SKU details first; later sources only replace
     * its details list, so the user's selection survives.
     */
    private ItemAdapter itemAdapter;

    /**
     * Used as list positions, not counts: maxAllowance is the row preselected at start and
     * minAllowance is the row whose price per message is the discount baseline. Both are -1 when
     * either config value is missing.
     */
    private int minAllowance;
    private int maxAllowance;

    /**
     * Latest inventory from the cache, the broadcast or the live query; mPurchaseFinishedListener
     * reads the chosen SKU's price fields from it.
     */
    private Inventory inventory;
    private DeviceInfo userProfile;
    private MessageConfig messageConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_message);

        ButterKnife.bind(this);

        buttonPurchaseContinue.setOnClickListener(this);

        // Each key is tested before reading, so absent extras keep the field defaults (pageFrom 0,
        // descMode 0, purchaseMode 0, null strings).
        if (getIntent() != null && getIntent().getExtras() != null) {

            if (getIntent().getExtras().containsKey("pageFrom")) {
                pageFrom = getIntent().getIntExtra("pageFrom", 0);
            }
            if (getIntent().getExtras().containsKey("descMode")) {
                descMode = getIntent().getIntExtra("descMode", 1);
            }
            if (getIntent().getExtras().containsKey("profilePic")) {
                profilePicUrl = getIntent().getStringExtra("profilePic");
            }
            if (getIntent().getExtras().containsKey("profileName")) {
                profileName = getIntent().getStringExtra("profileName");
            }
            if (getIntent().getExtras().containsKey("purchaseMode")) {
                purchaseMode = getIntent().getIntExtra("purchaseMode", 1);
            }

        }

        // Either value may be null; every later use of userProfile and messageConfig checks for
        // that.
        userProfile = UserSession.e().h();
        messageConfig = UserSession.e().i();
        // Both bounds must be present; if either is missing both become -1, which turns off
        // preselection in selectSku and the baseline and auto highlight in ItemAdapter.
        if (messageConfig != null && messageConfig.a() != null && messageConfig.d() != null) {
            minAllowance = messageConfig.a();
            maxAllowance = messageConfig.d();
        } else {
            minAllowance = -1;
            maxAllowance = -1;
        }

        // Mode is chosen from the profile only when no non-zero mode was passed.
        // userProfile.a().b() is compared with the current epoch millis: if it lies ahead, for
        // example now plus two days, mode 2 shows the profile layout with a countdown; if it has
        // passed or is missing, mode 1 shows the default layout.
        if (purchaseMode == 0) {

            if (userProfile != null && userProfile.a() != null && userProfile.a().b() != null) {

                if (System.currentTimeMillis() > userProfile.a().b()) {

                    purchaseMode = 1;       // Mode 1 shows the default layout.

                } else {

                    purchaseMode = 2;       // Mode 2 shows the user profile layout.

                }

            } else {

                purchaseMode = 1;
            }

        } else {

            purchaseMode = 1;

        }

        // Items
        loadItemsFromConfig();
        selectSku(maxAllowance);

        // Runs after purchaseMode is resolved, since it branches on the final value.
        updateViewsForMode();

        // Inventory
        loadInventory();

    }

    /**
     * Renders one row per messageItems entry, with a price taken from the SKU details at the same
     * index. selectedPosition tracks the tapped row and autoSelect keeps the initialMaxAllowance
     * row highlighted until the first tap.
     */
    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        private ArrayList<CoinItem> messageItems;
        private ArrayList<SkuDetails> skuDetailsList;

        /**
         * -1 in either field means no baseline item for discounts and no automatic highlight.
         */
        private int initialMinAllowance = -1;
        private int initialMaxAllowance = -1;

        /**
         * -1 until the user taps a card.
         */
        private int selectedPosition = -1;
        /**
         * Cleared on the first tap through the outer itemAdapter field, which refers to this same
         * adapter once it is set.
         */
        private boolean autoSelect = true;

        private ItemAdapter(ArrayList<CoinItem> messageItems, ArrayList<SkuDetails> skuDetailsList, int initialMinAllowance, int initialMaxAllowance) {

            this.messageItems = messageItems;
            this.skuDetailsList = skuDetailsList;

            this.initialMinAllowance = initialMinAllowance;
            this.initialMaxAllowance = initialMaxAllowance;

        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_purchase, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {

            CoinItem data = messageItems.get(position);

            CoinItem baseItem = null;

            // The baseline is the item at index initialMinAllowance; its price per message is the
            // reference for the discount badge.
            if (initialMinAllowance != -1 && initialMaxAllowance != -1) {
                baseItem = messageItems.get(initialMinAllowance);
            }

            if (data != null && data.a() != null) {
                // Grouping uses the default locale's symbols; 1500 messages become "1,500" under a
                // US locale.
                String formatMessageCount = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.getDefault())).format(data.a());
                holder.countText.setText(String.format(getString(R.string.format_messageCountBig), formatMessageCount));
            }

            // A price is shown only when a SkuDetails exists at the same index; rows past the end
            // of the details list show no price. Positions are matched by index only.
            if (skuDetailsList != null && skuDetailsList.size() > 0 && position < skuDetailsList.size() && skuDetailsList.get(position) != null && data != null && data.a() != null) {

                // For example a d() value of 4,990,000 and 50 messages gives 4.99 / 50 = 0.0998
                // per message.
                float previousCountPrice = getPricePerMessage(skuDetailsList.get(position), data.a());

                // Two fixed decimals using the default locale; 0.0998 is shown as "0.10".
                String priceFormat = "0.00";

                DecimalFormat df = new DecimalFormat(priceFormat);
                String updatedPrice = df.format(previousCountPrice);

                // The text from e() and the formatted per-message value fill the
                // format_currencySmall template.
                holder.priceText.setText(String.format(getString(R.string.format_currencySmall), skuDetailsList.get(position).e(), updatedPrice));

            }

            CoinItem finalBaseItem = baseItem;

            // The listener reads holder.getAdapterPosition() at tap time, not the bound position,
            // so it stays correct if rows move.
            holder.itemCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Turns off the initial highlight so only the tapped row is drawn as active
                    // from now on.
                    if (itemAdapter != null) {
                        itemAdapter.autoSelect = false;
                    }

                    selectSku(holder.getAdapterPosition());

                    selectedPosition = holder.getAdapterPosition();
                    // Redraws every row so the previously highlighted row loses its active
                    // background and badge.
                    notifyDataSetChanged();

                }
            });

            // Each row sets both branches explicitly because views are recycled and would
            // otherwise keep another row's look.
            if (selectedPosition == position) {

                holder.itemLayout.setBackground(ContextCompat.getDrawable(PurchaseMessageActivity.this, R.drawable.curve_white_bordered_pinkish_active));

                showDiscountBadge(data, finalBaseItem, skuDetailsList, holder.discountText, initialMinAllowance, position);

            } else {

                holder.discountText.setVisibility(View.GONE);

                holder.itemLayout.setBackground(ContextCompat.getDrawable(PurchaseMessageActivity.this, R.drawable.curve_white_bordered_pink));

            }

            // Runs after the branch above and can override it: while autoSelect is true the
            // initialMaxAllowance row is also drawn active. With maxAllowance 2, row 2 starts
            // highlighted, matching the SKU selectSku(maxAllowance) picked in onCreate.
            if (initialMinAllowance != -1 && initialMaxAllowance != -1) {

                if (initialMaxAllowance == position && autoSelect) {

                    holder.itemLayout.setBackground(ContextCompat.getDrawable(PurchaseMessageActivity.this, R.drawable.curve_white_bordered_pinkish_active));

                    showDiscountBadge(data, finalBaseItem, skuDetailsList, holder.discountText, initialMinAllowance, position);

                }

            }

        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            if (messageItems == null) {
                return 0;
            } else {
                return messageItems.size();
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            private CardView itemCard;
            private ConstraintLayout itemLayout;
            private TextView countText;
            private TextView discountText;
            private TextView priceText;

            private ItemViewHolder(View itemView) {
                super(itemView);

                itemCard = itemView.findViewById(R.id.cardView_messageItem);
                itemLayout = itemView.findViewById(R.id.constraintLayout_messageItem);
                countText = itemView.findViewById(R.id.textView_messageItemCount);
                discountText = itemView.findViewById(R.id.textView_messageItemDiscount);
                priceText = itemView.findViewById(R.id.textView_messageItemPrice);

            }

        }

        /**
         * Only swaps the list; callers call notifyDataSetChanged afterwards to redraw.
         */
        public void setSkuDetails(ArrayList<SkuDetails> skuDetailsList) {
            this.skuDetailsList = skuDetailsList;
        }
    }

    /**
     * Sets the badge from data.d(): 1 shows a percentage saving against the baseline, 2 shows the
     * most-popular label, and other values hide it. With a null data field or no baseItem the
     * badge is left as it is.
     */
    private void showDiscountBadge(CoinItem data, CoinItem baseItem, ArrayList<SkuDetails> skuDetailsList, TextView discountText, int initialMinAllowance, int position) {

        if (data != null && data.d() != null && data.a() != null) {

            if (baseItem != null) {

                if (data.d() == 1 && baseItem.a() != null && skuDetailsList != null && skuDetailsList.size() > 0) {

                    discountText.setVisibility(View.VISIBLE);
                    // Saving = 100 minus this row's price per message as a percentage of the
                    // baseline's, truncated to int. Example: baseline 0.10, this row 0.08 gives
                    // 0.08 * 100 / 0.10 = 80, so 20 is shown.
                    int discountValue = 100 - (int) ((getPricePerMessage(skuDetailsList.get(position), data.a()) * 100L) / getPricePerMessage(skuDetailsList.get(initialMinAllowance), baseItem.a()));

                    if (discountValue > 0) {
                        // Only positive values go through AppUtils.D; zero or negative values are
                        // shown as computed.
                        discountValue = AppUtils.D(discountValue);
                    }

                    discountText.setText(String.format(getString(R.string.format_discountOff), discountValue));
                    discountText.bringToFront();

                } else if (data.d() == 2) {

                    discountText.setVisibility(View.VISIBLE);

                    discountText.setText(R.string.label_mostPopular);
                    discountText.bringToFront();

                } else {

                    discountText.setVisibility(View.GONE);
                }

            }

        }

    }

    /**
     * Registers the receiver before reading the cache, then takes one of four paths: cache g() is
     * 1 with no inventory, so it waits for the broadcast; no inventory with g() 0, so it logs an
     * Analytics event and falls through to a live query; no inventory with another g(), so it
     * returns with the receiver still registered; or a cached inventory, which is used directly.
     */
    private void loadInventory() {

        try {

            LocalBroadcastManager.getInstance(this).registerReceiver(inventoryReceiver, new IntentFilter("purchase-data-done"));

            Inventory inventory = InventoryCache.e(PurchaseMessageActivity.this).f();

            // The receiver stays registered here, so inventoryReceiver continues the flow when the
            // broadcast arrives.
            if (InventoryCache.e(PurchaseMessageActivity.this).g() == 1 && inventory == null) {

                AppUtils.l0(PurchaseMessageActivity.this);
                return;

            }

            if (inventory == null) {

                if (InventoryCache.e(PurchaseMessageActivity.this).g() == 0) {

                    try {
                        Analytics.a().c(0, null);
                    } catch (Exception ignored) {
                    }

                } else {
                    return;
                }

            } else {

                // The cached inventory makes the broadcast unnecessary, so the receiver is dropped
                // first.
                try {
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(inventoryReceiver);
                } catch (Exception ignored) {
                }

                AppUtils.W(TAG, "Inventory got from cache.");

                this.inventory = inventory;

                // Only SKUs the inventory knows are added, kept in skuList order.
                for (String item : skuList) {
                    if (inventory.i(item) != null) {
                        skuDetailsList.add(inventory.i(item));
                    }
                }

                // The adapter is built only when at least one detail was found; otherwise a later
                // source creates it.
                if (skuDetailsList != null && skuDetailsList.size() > 0 && messageItems != null) {
                    itemAdapter = new ItemAdapter(messageItems, skuDetailsList, minAllowance, maxAllowance);
                    recyclerViewMessagePurchaseItems.setLayoutManager(new LinearLayoutManager(PurchaseMessageActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerViewMessagePurchaseItems.setAdapter(itemAdapter);
                }

                ArrayList<Purchase> purchases = inventory.e();

                if (purchases != null && purchases.size() > 0) {
                    AppUtils.W(TAG, "Purchase found in saved inventory");
                    // Starts a live query whose callback sends each listed purchase to the server
                    // again.
                    setupIabHelper(false);
                }

                return;

            }

            // Reached only when there is no inventory and g() is 0; a live query replaces the
            // cache.
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(inventoryReceiver);
            } catch (Exception ignored) {
            }

            setupIabHelper(false);

        } catch (NullPointerException ignored) {

            if (!isDestroyed()) {

                AppUtils.n0(PurchaseMessageActivity.this, getString(R.string.toast_tryAgainLater), Toast.LENGTH_LONG);

                finish();

            }

        }

    }

    /**
     * Handles the "purchase-data-done" broadcast, whose "inventory" extra holds the inventory as
     * JSON parsed with Gson. A missing or null result falls back to a live query. The receiver
     * stays registered until loadInventory or onDestroy removes it.
     */
    private BroadcastReceiver inventoryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // If we are destroyed we don't receive the Inventory.

            if (isDestroyed()) return;

            AppUtils.K();

            String inventoryJson = intent.getStringExtra("inventory");

            // When AppUtils.T reports true for the extra there is nothing to parse, so a live
            // query is started instead.
            if (AppUtils.T(inventoryJson) || isDestroyed()) {

                if (!isDestroyed()) setupIabHelper(false);

                return;

            }

            Gson gson = new Gson();
            Type type = new TypeToken<Inventory>() {
            }.getType();

            Inventory inventory = gson.fromJson(inventoryJson, type);

            if (inventory == null) {

                if (!isDestroyed()) setupIabHelper(false);

                return;

            }

            PurchaseMessageActivity.this.inventory = inventory;

            // A fresh list for the adapter; the activity's skuDetailsList is left unchanged.
            ArrayList<SkuDetails> skuDetainsList = new ArrayList<>();

            for (String item : skuList) {
                if (inventory.i(item) != null) {
                    skuDetainsList.add(inventory.i(item));
                }
            }

            // Reusing an existing adapter keeps its selection and autoSelect state.
            if (itemAdapter != null) {
                itemAdapter.setSkuDetails(skuDetainsList);
                itemAdapter.notifyDataSetChanged();
            } else {
                itemAdapter = new ItemAdapter(messageItems, skuDetainsList, minAllowance, maxAllowance);
                recyclerViewMessagePurchaseItems.setLayoutManager(new LinearLayoutManager(PurchaseMessageActivity.this, LinearLayoutManager.VERTICAL, false));
                recyclerViewMessagePurchaseItems.setAdapter(itemAdapter);
            }

            AppUtils.W("receiver", "Got message: " + inventory.toString());

            ArrayList<Purchase> purchases = inventory.e();

            // Listed purchases trigger a live query, whose callback sends them to the server
            // again.
            if (purchases != null && purchases.size() > 0) {

                if (isDestroyed()) return;

                AppUtils.W(TAG, "Purchase found in received inventory");

                setupIabHelper(false);

            }

        }
    };

    /**
     * Sends the purchase with product "message_allowance", pageFrom, messageConfig.b() and both
     * price strings. currentSku is stored in AppPreferences and the purchase is handed to the
     * cached inventory before the request. The CoinGrantResponse callback applies the grant; the
     * ApiResponse callback only shows apiResponse.b() as a toast.
     */
    private void sendPurchaseToServer(final Purchase purchase, String formattedMicroPrice, String formattedPrice, boolean previousPurchase) {

        AppUtils.l0(PurchaseMessageActivity.this);
        AppPreferences.k(PurchaseMessageActivity.this).P(currentSku);

        final Inventory cachedInventory = InventoryCache.e(PurchaseMessageActivity.this).f();

        if (cachedInventory != null) cachedInventory.a(purchase);

        // Both callbacks first check isDestroyed, because the reply can arrive after the screen
        // has closed.
        ApiClient.y0(PurchaseMessageActivity.this).V(purchase.f(), purchase.a(), purchase.e(), "message_allowance", pageFrom, messageConfig != null ? messageConfig.b() : null, formattedMicroPrice, formattedPrice, new ApiClient.ApiCallback2() {
            @Override
            public void b(CoinGrantResponse coinGrantResponse) {

                if (!isDestroyed()) {

                    AppUtils.K();

                    AppPreferences.k(PurchaseMessageActivity.this).d();

                    // Everything below needs e() to be Boolean true; false or null leaves the
                    // session unchanged and the screen open.
                    if (coinGrantResponse != null && coinGrantResponse.e() != null && coinGrantResponse.e()) {

                        AppPreferences.k(PurchaseMessageActivity.this).Z(true);

                        // Update inventory data. Only if inventory object is available.
                        if (cachedInventory != null && cachedInventory.e() != null) {
                            cachedInventory.c(purchase.e());
                        }

                        AppUtils.Z(TAG, "We have coins. Consuming them.");

                        try {
                            // An IabException is only logged; the session updates and the result
                            // below still run.
                            iabHelper.d(purchase, consumeFinishedListener);
                        } catch (BillingHelper.IabException e) {
                            logError("Error consuming coin. Another async operation in progress.");
                        }

                        if (coinGrantResponse.a() != null) {

                            UserSession.e().n(coinGrantResponse.a());

                        }

                        if (coinGrantResponse.b() != null) {

                            UserSession.e().p(coinGrantResponse.b());

                        }

                        if (coinGrantResponse.c() != null) {

                            UserSession.e().r(coinGrantResponse.c());

                        }

                        // When d() is present its three values go to UserSession, and the first
                        // also to AppConfig.f0; when it is absent all three session values are set
                        // to null.
                        if (coinGrantResponse.d() != null) {

                            UserSession.e().m(coinGrantResponse.d().a());
                            AppConfig.f0(coinGrantResponse.d().a(), PurchaseMessageActivity.this);
                            UserSession.e().o(coinGrantResponse.d().b());
                            UserSession.e().q(coinGrantResponse.d().c());

                        } else {

                            UserSession.e().m(null);
                            UserSession.e().o(null);
                            UserSession.e().q(null);

                        }

                        setResult(RESULT_OK);

                        AppUtils.Z(TAG, "End consumption flow.");

                        // Resends of purchases found by a query pass true, so the screen stays
                        // open for a new purchase; a fresh purchase closes it with RESULT_OK.
                        if (!previousPurchase) {
                            finish();
                        }

                    }

                }

            }

            @Override
            public void a(ApiResponse apiResponse) {

                if (!isDestroyed()) {

                    AppUtils.K();

                    if (apiResponse != null && apiResponse.b() != null) {

                        if (!isDestroyed()) {

                            AppUtils.n0(PurchaseMessageActivity.this, apiResponse.b(), Toast.LENGTH_SHORT);

                        }

                    }

                }

            }
        });
    }

    /**
     * Creates a new BillingHelper on each call and runs asynchronously: setup, then an inventory
     * query over skuList, then an adapter update. Purchases in the result are each sent to the
     * server; otherwise the purchase flow starts only when launchPurchase is true. Setup or query
     * failure is reported to CrashReporter and Analytics, shown as a toast, and closes the screen.
     */
    private void setupIabHelper(Boolean launchPurchase) {

        AppUtils.l0(PurchaseMessageActivity.this);

        // The key is derived again on every setup from AppUtils.v() through HashUtils.a.
        publicKey = HashUtils.a(AppUtils.v());

        // Create the helper, passing it our context and the public key to verify signatures with
        AppUtils.Z(TAG, "Creating IAB helper.");

        iabHelper = new BillingHelper(this, publicKey);

        // Enable debug logging as configured.
        iabHelper.g(AppUtils.O());

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        AppUtils.Z(TAG, "Starting setup.");

        iabHelper.y(new BillingHelper.OnSetupFinishedListener() {

            public void a(BillingResult result) {

                AppUtils.Z(TAG, "Setup finished.");

                // A false e() is handled as setup failure; the screen is closed unless it is
                // already destroyed.
                if (!result.e()) {

                    if (!isDestroyed()) {

                        try {

                            CrashReporter.c(PurchaseMessageActivity.this).e("Purchase Message S Error: " + result.b() + " " + result.c());
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("desc", result.c());
                            Analytics.a().c(1, params);

                        } catch (Exception ignored) {
                        }

                        AppUtils.K();
                        AppUtils.n0(PurchaseMessageActivity.this, String.format("%s: %s", getString(R.string.toast_networkError), result.c()), Toast.LENGTH_LONG);

                        logError("Problem setting up in-app billing: " + result);

                        finish();

                    }

                    return;

                }

                // onDestroy may have cleared the helper while setup was running.
                if (iabHelper == null) return;

                AppUtils.Z(TAG, "Setup successful. Querying inventory.");

                try {

                    iabHelper.v(true, skuList, null, new BillingHelper.OnInventoryQueryListener() {
                        @Override
                        public void a(BillingResult result, Inventory inv) {

                            AppUtils.Z(TAG, "Query inventory finished.");

                            // Have we been disposed of in the meantime? If so, quit.
                            if (iabHelper == null) return;

                            // Is it a failure?
                            if (result.d()) {

                                if (!isDestroyed()) {

                                    try {

                                        CrashReporter.c(PurchaseMessageActivity.this).e("Purchase Message Q Error: " + result.b() + " " + result.c());
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("desc", result.c());
                                        Analytics.a().c(1, params);

                                    } catch (Exception ignored) {
                                    }

                                    AppUtils.K();
                                    AppUtils.n0(PurchaseMessageActivity.this, getString(R.string.toast_networkError), Toast.LENGTH_LONG);

                                    logError("Failed to query inventory: " + result);

                                    finish();

                                }

                                return;

                            } else if (inv == null) {

                                AppUtils.Z(TAG, "Query inventory was unsuccessful.");

                                return;

                            }

                            inventory = inv;

                            AppUtils.Z(TAG, "Query inventory was successful.");

                            // Proceeds only while the activity is alive and iabHelper.o() is
                            // false.
                            if (!isDestroyed() && !iabHelper.o()) {

                                ArrayList<SkuDetails> skuDetainsList = new ArrayList<>();

                                for (String item : skuList) {
                                    if (inv.i(item) != null) {
                                        skuDetainsList.add(inv.i(item));
                                    }
                                }

                                if (itemAdapter != null) {
                                    itemAdapter.setSkuDetails(skuDetainsList);
                                    itemAdapter.notifyDataSetChanged();
                                } else {
                                    itemAdapter = new ItemAdapter(messageItems, skuDetainsList, minAllowance, maxAllowance);
                                    recyclerViewMessagePurchaseItems.setLayoutManager(new LinearLayoutManager(PurchaseMessageActivity.this, LinearLayoutManager.VERTICAL, false));
                                    recyclerViewMessagePurchaseItems.setAdapter(itemAdapter);
                                }

                                AppUtils.K();

                                ArrayList<Purchase> purchases = inv.e();

                                if (purchases != null && purchases.size() > 0) {

                                    // Send owned purchases to the server again
                                    for (Purchase purchase : purchases) {
                                        AppUtils.Z(TAG, "Last purchase sku: " + purchase.e());
                                        // The price strings come from the same SkuDetails fields
                                        // the adapter displays, looked up by the purchase's SKU.
                                        sendPurchaseToServer(purchase, String.valueOf(inv.i(purchase.e()).d()), inv.i(purchase.e()).e(), true);
                                    }

                                } else {

                                    // Launch pending purchase
                                    if (launchPurchase) {

                                        launchPurchaseFlow();

                                    }

                                }

                            }

                        }
                    });

                } catch (Exception ex) {

                    if (!isDestroyed()) {

                        AppUtils.n0(PurchaseMessageActivity.this, getString(R.string.toast_tryAgainLater), Toast.LENGTH_LONG);
                        finish();

                    }
                }

            }

        });
    }

    /**
     * Returns without action when iabHelper.n() is true. Each attempt sends a new random UUID as
     * payload and request code 10001; the result comes back through onActivityResult, iabHelper.m
     * and mPurchaseFinishedListener.
     */
    private void launchPurchaseFlow() {

        if (iabHelper.n()) {

            return;

        }

        AppUtils.Z(TAG, "Launching purchase flow for coin.");

        String payload = UUID.randomUUID().toString();

        try {

            iabHelper.p(this, currentSku, 10001, mPurchaseFinishedListener, payload);

        } catch (Exception ex) {

            if (!isDestroyed()) {

                AppUtils.K();
                AppUtils.n0(PurchaseMessageActivity.this, getString(R.string.toast_tryAgainLater), Toast.LENGTH_LONG);
                finish();

            }

        }
    }

    // Callback for when a purchase is finished
    BillingHelper.OnPurchaseFinishedListener mPurchaseFinishedListener = new BillingHelper.OnPurchaseFinishedListener() {
        @Override
        public void a(BillingResult result, final Purchase purchase) {

            AppUtils.Z(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // If we were disposed of in the meantime, quit.
            if (iabHelper == null) return;

            if (result.d()) {

                logError("Error purchasing: " + result);

                AppUtils.K();

                // Exact text match on result.a(); any other wording skips the extra toast.
                if (result.a().equals("Unable to buy item (response: 7:Item Already Owned)")) {

                    AppUtils.m0(PurchaseMessageActivity.this, R.string.toast_itemAlreadyOwned, Toast.LENGTH_SHORT);

                }

                setupIabHelper(false);

                return;

            } else {

                AppUtils.Z(TAG, "Purchase successful.");

                if (purchase.e().equals(currentSku)) {

                    AppUtils.Z(TAG, String.format("%s %s %s", purchase.f(), purchase.e(), purchase.a()));
                    AppUtils.Z(TAG, "Current purchase sku: " + purchase.e());

                    // Prices are read from the activity's inventory field, which holds the latest
                    // inventory from any source.
                    sendPurchaseToServer(purchase, String.valueOf(inventory.i(currentSku).d()), inventory.i(currentSku).e(), false);

                }

            }

        }

    };

    /**
     * Only logs the outcome; AppUtils.K is called only when the helper has already been cleared.
     */
    BillingHelper.OnConsumeFinishedListener consumeFinishedListener = new BillingHelper.OnConsumeFinishedListener() {
        @Override
        public void a(Purchase purchase, BillingResult result) {

            AppUtils.Z(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            if (iabHelper == null) {
                AppUtils.K();
            }

        }
    };

    /**
     * Without a helper the result is ignored completely, and super is not called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (iabHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!iabHelper.m(requestCode, resultCode, data)) {
            // not handled, so pass it on to the default handling
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            AppUtils.Z(TAG, "onActivityResult handled by IABUtil.");

        }

    }

    /**
     * Every billing error message goes through here with a fixed prefix on the activity's tag.
     */
    void logError(String content) {
        AppUtils.W(TAG, "WhoCoin Error: " + content);
    }

    /**
     * Disposes the helper with f(), ignoring exceptions, then nulls it so pending billing
     * callbacks that check iabHelper stop. The receiver removal is wrapped in try.
     */
    @Override
    public void onDestroy() {

        AppUtils.Z(TAG, "Destroying helper.");

        if (iabHelper != null) {
            try {
                iabHelper.f();
            } catch (Exception e) {
                e.printStackTrace();
            }
            iabHelper = null;
        }

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(inventoryReceiver);
        } catch (Exception ignored) {
        }

        AppUtils.K();

        super.onDestroy();

    }


    /**
     * Only the Continue button is wired to this listener.
     */
    @Override
    public void onClick(View view) {

        if (view == buttonPurchaseContinue) {

            onContinueClicked();

        }
    }

    /**
     * With no selected SKU nothing happens. Without a helper, setup runs with launchPurchase true
     * and launches after the query if the inventory lists no purchases; otherwise the flow
     * launches directly.
     */
    void onContinueClicked() {

        if (currentSku != null) {

            if (iabHelper == null) {

                setupIabHelper(true);

            } else {

                launchPurchaseFlow();

            }

        }

    }

    /**
     * Copies non-null items from messageConfig.c() and appends each item's non-null c() as a SKU.
     * A missing or empty list leaves both lists empty, so selectSku returns early and the adapter
     * shows no rows.
     */
    private void loadItemsFromConfig() {

        if (messageConfig != null && messageConfig.c() != null && messageConfig.c().size() > 0) {

            for (CoinItem item : messageConfig.c()) {

                if (item != null) {

                    messageItems.add(item);

                    if (item.c() != null) {

                        skuList.add(item.c());

                    }

                }

            }

        }

    }

    /**
     * Mode 1 shows the default layout; mode 2 shows the profile layout with picture, countdown and
     * description. This method only makes a layout visible and never hides one.
     */
    private void updateViewsForMode() {

        if (purchaseMode == 1) {

            constraintLayoutPurchaseMessageDefault.setVisibility(View.VISIBLE);

        } else if (purchaseMode == 2) {

            constraintLayoutPurchaseMessageUserProfile.setVisibility(View.VISIBLE);

            // The picture is loaded only when AppUtils.T reports false for the URL.
            if (!AppUtils.T(profilePicUrl)) {

                Glide.with(this).load(profilePicUrl).into(imageViewProfilePic);

            }

            if (userProfile != null && userProfile.a() != null && userProfile.a().b() != null) {

                // Milliseconds left converted to seconds; a b() value 90,000,000 ms ahead gives
                // 90,000 seconds.
                long remainingTime = (userProfile.a().b() - new Date().getTime()) / 1000L;

                updateRemainingTime(remainingTime);

            } else {

                textViewMessageRemainingTime.setVisibility(View.GONE);

            }

            // descMode 1 with a non-null userProfile.c() fills the main text and hides the
            // alternate; descMode 0 with a name uses profileName; any other case leaves the text
            // unchanged.
            if (descMode == 1 && (userProfile != null && userProfile.c() != null)) {

                textViewMessageUserProfileDesc.setText(String.format(getString(R.string.label_messageUserProfileDesc_1), userProfile.c()));
                textViewMessageUserProfileDescAlt.setVisibility(View.GONE);

            } else if (descMode == 0 && !AppUtils.T(profileName)) {

                textViewMessageUserProfileDesc.setText(String.format(getString(R.string.label_messageUserProfileDesc_0), profileName));

            }

        }

    }

    /**
     * Ignores -1, an empty list and out-of-range positions, so currentSku keeps its previous
     * value. With three SKUs, position 3 is ignored and position 2 picks the last.
     */
    private void selectSku(int position) {

        if (position == -1) {
            return;
        }

        if (skuList == null || skuList.size() <= 0) return;

        if (position >= skuList.size()) return;

        currentSku = skuList.get(position);
        AppUtils.Z(TAG, "SKU_MESSAGE_ITEM - " + currentSku);

    }

    /**
     * Float division by the message count: a d() value of 9,990,000 and 100 messages give 0.0999.
     * A count of 0 yields Infinity or NaN, not an exception.
     */
    private float getPricePerMessage(SkuDetails skuDetails, int messageCount) {

        return skuDetails.d() / 1000000f / messageCount;

    }

    private void updateRemainingTime(long timeRemaining) {

        // Whole days from seconds, truncated toward zero: 90,000 seconds give 1 day, 80,000 give 0
        // and show the ending-today label.
        int dayRemaining = (int) (timeRemaining / (60L * 60L * 24L));

        if (dayRemaining == 0) {

            textViewMessageRemainingTime.setText(String.format(getString(R.string.format_messageRemainingTimeWrapper), getString(R.string.label_endingToday)));

        } else {

            String timeRemainingDate = String.format(getString(R.string.format_messageRemainingTime), dayRemaining);
            textViewMessageRemainingTime.setText(String.format(getString(R.string.format_messageRemainingTimeWrapper), timeRemainingDate));

        }

    }

}
