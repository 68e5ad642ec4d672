/*
 * Runs a three-reel slot machine screen where the player picks a bet, spins, and sees a result that
 * the server decides. onCreate reads the slot-machine config and builds a sorted list of bet
 * options from the user's coin balance. spin() deducts the bet locally, starts all three flippers
 * and a timeout timer, and sends the bet through API.placeBetOnDigitSumGame with a SpinHandler. On
 * success, SpinHandler installs per-reel animation listeners that stop the reels left to right on
 * the server's target faces. The third reel then triggers showResult, which reloads the balance
 * from CoinLimitInfoManager and rescales the chosen bet. The shared flag spinning blocks bet
 * changes and new spins until the result or an error resets it.
 */
package com.lordavex.who.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavex.who.R;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIBetOnDigitSumGameResponse;
import com.lordavex.who.api.APICoinError;
import com.lordavex.who.api.APIError;
import com.lordavex.who.api.APIGameDigitSum;
import com.lordavex.who.data.local.storage.KeyValueStorage;
import com.lordavex.who.utilities.AppSessionManager;
import com.lordavex.who.utilities.CoinLimitInfoManager;
import com.lordavex.who.utilities.Utilities;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import javax.inject.Inject;

@AndroidEntryPoint
public class SlotMachineActivity extends Hilt_SlotMachineActivity implements View.OnClickListener {
    @Inject
    API repository;
    @Inject
    AppSessionManager appSessionManager;
    @Inject
    KeyValueStorage keyValueStorage;
    @Inject
    CoinLimitInfoManager coinInfoManager;

    @BindView(R.id.imageview_slot_handle)
    ImageView imageViewSlotHandle;
    @BindView(R.id.imageButtonSpin)
    Button imageButtonSpin;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper1;
    @BindView(R.id.viewFlipper2)
    ViewFlipper viewFlipper2;
    @BindView(R.id.viewFlipper3)
    ViewFlipper viewFlipper3;

    @BindView(R.id.textViewNumCoins)
    TextView textViewNumCoins;

    @BindView(R.id.textViewBet)
    TextView textViewBet;

    @BindView(R.id.textViewResult)
    TextView textViewResult;

    @BindView(R.id.main_content)
    ScrollView mainScrollView;

    @BindView(R.id.linearLayoutInfoContainerOuter)
    LinearLayout linearLayoutInfoContainerOuter;
    @BindView(R.id.imageViewLights)
    ImageView imageViewLights;
    @BindView(R.id.linearLayoutInfoContaier)
    LinearLayout linearLayoutInfoContaier;
    @BindView(R.id.textViewInfoRules)
    TextView textViewInfoRules;
    @BindView(R.id.textViewInfoRulesTitle)
    TextView textViewInfoRulesTitle;

    @BindView(R.id.purchase_coin_container)
    LinearLayout purchaseCoinContainer;

    @BindView(R.id.imagebutton_decrement)
    ImageButton imageButtonDecrement;
    @BindView(R.id.imagebutton_increment)
    ImageButton imageButtonIncrement;

    @BindView(R.id.linearLayoutInfo)
    LinearLayout linearLayoutInfo;
    @BindView(R.id.buttonPurchaseCoin)
    AppCompatTextView buttonPurchaseCoin;
    @BindView(R.id.button_close_info)
    ImageButton buttonCloseInfo;
    @BindView(R.id.button_close_dialog)
    AppCompatImageButton buttonCloseDialog;

    /**
     * True from the start of spin() until a result, error or reset clears it; bet buttons and
     * spin() do nothing while it is set.
     */
    boolean spinning = false;
    private APIGameDigitSum config;
    /**
     * Local balance: reduced by the bet as soon as a spin starts, then overwritten from
     * CoinLimitInfoManager by loadCoinsAndBets.
     */
    private long coins = 0;
    int bet = 100;
    /**
     * Recomputed in loadCoinsAndBets from the balance and config.maxBetRatio, and never left below
     * minBet.
     */
    private int maxBet = 150;
    int minBet = 100;
    /**
     * Sorted, duplicate-free bet values; index 0 always holds minBet, and the list may be shorter
     * than betSteps.
     */
    ArrayList<Integer> betOptions = new ArrayList<>();
    /**
     * Size of betOptions when the spin started, so the bet index can be rescaled once the balance
     * changes.
     */
    int betCountAtSpin = -1;
    int betIndex = 0;
    /**
     * Runs the third reel's result callback once that reel has stopped.
     */
    Handler handler = new Handler();

    /**
     * Spin timeout: if it finishes before the server answers, the screen shows an error and
     * closes.
     */
    CountDownTimer timer;

    private int betSteps = 5;

    /**
     * Flip counters, reset to 1 on each successful response and counted up by the reel listeners;
     * the reels may only stop after enough flips.
     */
    int reel1Flips = 1;
    int reel2Flips = 1;
    int reel3Flips = 1;
    /**
     * Child indexes that each flipper must show before it stops, taken from the server's reel
     * values.
     */
    int reel1Target = -1;
    int reel2Target = -1;
    int reel3Target = -1;

    @Override
    public void onBackPressed() {
        // While the rules panel is open, Back closes the panel instead of leaving the screen.
        if (linearLayoutInfoContainerOuter.getVisibility() == View.VISIBLE) {
            hideInfo();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == imageButtonSpin) {
            onSpinButton();
        } else if (view == imageButtonDecrement) {
            decreaseBet();
        } else if (view == imageButtonIncrement) {
            increaseBet();
        } else if (view == linearLayoutInfo) {
            showInfo();
        } else if (view == buttonPurchaseCoin) {
            openPurchase();
        } else if (view == buttonCloseInfo) {
            hideInfo();
        } else if (view == buttonCloseDialog) {
            closeActivity();
        }
    }

    void closeActivity() {
        finish();
    }

    void hideInfo() {
        linearLayoutInfoContainerOuter.setVisibility(View.GONE);
        mainScrollView.setVisibility(View.VISIBLE);
    }

    void decreaseBet() {
        if (!spinning) {
            // At index 0, or with a single bet option (maxBet equal to minBet), there is nothing
            // lower to pick.
            if (betIndex == 0 || minBet >= maxBet) {
                return;
            }
            // Always true when index is above 0, since every option is at least minBet.
            if (betOptions.get(betIndex - 1) >= minBet) {
                betIndex--;
                bet = betOptions.get(betIndex);
                textViewBet.setText(String.valueOf(bet));
            }
        }
    }

    void increaseBet() {
        if (!spinning) {
            // Both checks are needed because duplicate removal can leave fewer options than
            // betSteps: with five steps but only three options, index 2 passes the first test and
            // is stopped by the size test.
            if (betIndex + 1 >= betSteps || minBet >= maxBet) {
                return;
            }
            if (betOptions.size() != (betIndex + 1)) {
                if (betOptions.get(betIndex + 1) <= maxBet) {
                    betIndex++;
                    bet = betOptions.get(betIndex);
                    textViewBet.setText(String.valueOf(bet));
                }
            }
        }
    }

    void openPurchase() {
        Intent intent = new Intent(this, PurchaseCoinActivity.class);
        intent.putExtra("pageFrom", 20);
        intent.putExtra("pageMode", "default");
        // Request code 177 is matched in onActivityResult so the balance is reloaded after a
        // purchase.
        startActivityForResult(intent, 177);
    }

    void showInfo() {
        linearLayoutInfoContainerOuter.setVisibility(View.VISIBLE);
        mainScrollView.setVisibility(View.GONE);
    }

    void onSpinButton() {
        spin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result can arrive after the activity is gone, so views are not touched then.
        if (isDestroyed()) {
            return;
        }
        // reload coins after coming back from the purchase page
        if (requestCode == 177 && resultCode == RESULT_OK) {
            loadCoinsAndBets();
        }
    }

    public void spin() {
        if (spinning) {
            return;
        }

        // Checked against the local balance before anything animates or any coins are sent.
        if (coins < bet) {
            Toast.makeText(this, R.string.out_of_coins, Toast.LENGTH_SHORT).show();
            return;
        }

        // Recorded before the request so the result handler can map the old bet index onto a
        // rebuilt option list.
        betCountAtSpin = betOptions.size();

        imageViewLights.setImageDrawable(
            getResources().getDrawable(R.drawable.light_on)
        );

        textViewResult.setBackground(getDrawable(R.drawable.result_loading));

        textViewResult.setText(getString(R.string.spinning_msg));
        spinning = true;

        imageViewSlotHandle.setImageDrawable(
            getResources().getDrawable(R.drawable.handle_spin)
        );
        imageButtonSpin.setBackground(getResources().getDrawable(R.drawable.spin_button_loading));

        // The balance is shown as reduced right away; the real value comes back with the server's
        // user data.
        coins -= bet;
        textViewNumCoins.setText(String.valueOf(coins));

        viewFlipper1.setDisplayedChild(0);
        viewFlipper2.setDisplayedChild(0);
        viewFlipper3.setDisplayedChild(0);

        // Clears the previous spin's stop listeners, so the reels keep flipping until a new
        // response sets fresh ones.
        viewFlipper1.getInAnimation().setAnimationListener(null);
        viewFlipper2.getInAnimation().setAnimationListener(null);
        viewFlipper3.getInAnimation().setAnimationListener(null);

        viewFlipper1.startFlipping();
        viewFlipper2.startFlipping();
        viewFlipper3.startFlipping();

        // The timer is normally built in onCreate; this rebuilds it only if it is missing.
        if (timer == null) {
            createTimer();
        }

        timer.start();

        // The answer comes back through SpinHandler as either onResult or onError, and both
        // cancel the timer.
        repository.placeBetOnDigitSumGame(bet, new SpinHandler(this));

    }

    /**
     * Undoes a spin without showing a result: reels go back to the first face, the bet falls back
     * to minBet at index 0, and spinning is cleared.
     */
    final void resetSlots() {
        viewFlipper1.stopFlipping();
        viewFlipper2.stopFlipping();
        viewFlipper3.stopFlipping();
        viewFlipper1.setDisplayedChild(0);
        viewFlipper2.setDisplayedChild(0);
        viewFlipper3.setDisplayedChild(0);

        bet = minBet;
        betIndex = 0;
        textViewBet.setText(String.valueOf(bet));

        imageViewSlotHandle.setImageDrawable(getResources().getDrawable(R.drawable.handle));
        imageViewLights.setImageDrawable(getResources().getDrawable(R.drawable.light_off));
        imageButtonSpin.setBackground(getResources().getDrawable(R.drawable.spin_button));
        spinning = false;
    }

    final void loadCoinsAndBets() {
        // Without a user or a coin count the screen cannot price bets, so it closes.
        if (coinInfoManager.getCoinInfo() == null || coinInfoManager.getCoinInfo().getCoins() == null) {
            Utilities.showToast(this, R.string.error_loading_page, Toast.LENGTH_SHORT);
            finish();
            return;
        }

        coins = coinInfoManager.getCoinInfo().getCoins();

        textViewNumCoins.setText(String.valueOf(coins));

        // Example: 1000 coins with a ratio of 0.5 give maxBet 500.
        maxBet = Math.round(coins * config.maxBetRatio);

        if (maxBet > minBet) {

            // evenly-space the bets

            float interval = (float) (maxBet - minBet) / (betSteps - 1);

            // A set drops values that round to the same number. For example, maxBet 102 over 5
            // steps gives 100, 100.5, 101, 101.5, 102, which round to 100, 101, 101, 102, 102 and
            // leave three options.
            HashSet<Integer> tempBets = new HashSet<>();

            for (int i = 0; i < betSteps; i++) {
                tempBets.add(Math.round(minBet + i * interval));
            }

            betOptions = new ArrayList<>(tempBets);

            Collections.sort(betOptions);
        } else {
            // A balance too small for a range leaves a single option equal to minBet, which also
            // disables both bet buttons.
            maxBet = minBet;
            betOptions = new ArrayList<Integer>() {{
                add(minBet);
            }};
        }
    }

    private void bindClickListeners() {
        imageButtonSpin.setOnClickListener(this);
        imageButtonDecrement.setOnClickListener(this);
        imageButtonIncrement.setOnClickListener(this);
        linearLayoutInfo.setOnClickListener(this);
        buttonPurchaseCoin.setOnClickListener(this);
        buttonCloseInfo.setOnClickListener(this);
        buttonCloseDialog.setOnClickListener(this);
    }

    private void setFlipperAnimations() {
        viewFlipper1.setInAnimation(this, R.anim.slide_in_top);
        viewFlipper2.setInAnimation(this, R.anim.slide_in_top);
        viewFlipper3.setInAnimation(this, R.anim.slide_in_top);
        viewFlipper1.setOutAnimation(this, R.anim.slide_out_bottom);
        viewFlipper2.setOutAnimation(this, R.anim.slide_out_bottom);
        viewFlipper3.setOutAnimation(this, R.anim.slide_out_bottom);
    }

    /**
     * Every missing level (settings, slot-machine section, config) shows an error and finishes the
     * activity. Later steps in onCreate read config, so this must run before them.
     */
    private void loadConfig() {
        if (appSessionManager.getWelcomeSettings() == null
                || appSessionManager.getWelcomeSettings().getGameConfig() == null) {

            Utilities.showToast(this, R.string.error_loading_page, Toast.LENGTH_LONG);

            finish();
            return;
        }

        APIGameDigitSum preferences = appSessionManager.getWelcomeSettings().getGameConfig().getDigitSum();

        if (preferences != null) {
            config = preferences;
            // The configured minimum is also the starting bet.
            bet = minBet = config.minBet;
            betSteps = config.betIntervalCount;
        } else {
            Utilities.showToast(this, R.string.error_loading_page, Toast.LENGTH_LONG);

            finish();
            return;
        }
    }

    private void populateRules() {
        if (!Utilities.isNullOrEmpty(config.rules.infoDescriptionText)) {
            textViewInfoRules.setText(config.rules.infoDescriptionText);
            textViewInfoRules.setVisibility(View.VISIBLE);
        }

        if (!Utilities.isNullOrEmpty(config.rules.tableTitle)) {
            textViewInfoRulesTitle.setText(config.rules.tableTitle);
            textViewInfoRulesTitle.setVisibility(View.VISIBLE);
        }

        // Each child of the info container must be a LinearLayout whose first two children are
        // TextViews. config.rules.table must have an entry for every child, matched by position.
        for (int k = 0; k < linearLayoutInfoContaier.getChildCount(); k++) {
            LinearLayout parent = (LinearLayout) linearLayoutInfoContaier.getChildAt(k);
            TextView mainText = (TextView) parent.getChildAt(0);
            TextView descText = (TextView) parent.getChildAt(1);

            mainText.setText(config.rules.table.get(k).label);
            descText.setText(config.rules.table.get(k).desc);
        }
    }

    private void createTimer() {
        // The interval is 1000 ms but onTick does nothing; only onFinish matters. For example,
        // timeoutSeconds 20 gives a 20000 ms deadline.
        timer = new CountDownTimer(config.timeoutSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Utilities.showToast(SlotMachineActivity.this, R.string.error_loading_page, Toast.LENGTH_LONG);
                finish();
            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_slot_machine);

        // Views must be bound before listeners, animations or text are set on them.
        ButterKnife.bind(this);

        bindClickListeners();

        // The in-animations must exist before spin(), which reads each flipper's getInAnimation()
        // to attach listeners.
        setFlipperAnimations();

        loadConfig();

        if (config == null) {
            return;
        }

        populateRules();

        loadCoinsAndBets();

        textViewBet.setText(String.valueOf(minBet));

        createTimer();
    }

    /**
     * Posted 1500 ms after showResult so the reel-and-amount message stays visible before the win
     * or lose text replaces it.
     */
    class ShowResultRunnable implements Runnable {

        final SlotMachineActivity activity;
        final boolean isWin;
        final APIBetOnDigitSumGameResponse result;

        ShowResultRunnable(@NonNull SlotMachineActivity activity, boolean isWin,
                @NonNull APIBetOnDigitSumGameResponse result) {
            this.activity = activity;
            this.isWin = isWin;
            this.result = result;
        }

        @Override
        public void run() {
            // Hands the work to the UI thread, which owns the views it changes.
            activity.runOnUiThread(new ShowResultUiTask(this));
        }

        class ShowResultUiTask implements Runnable {

            final ShowResultRunnable runnable;

            ShowResultUiTask(ShowResultRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void run() {
                if (activity.isDestroyed()) {
                    return;
                }

                if (isWin) {
                    activity.textViewResult.setText(String.format(
                            activity.getString(R.string.win_msg),
                            result.multiplier,
                            result.reward)
                    );
                } else {
                    activity.textViewResult.setText(activity.getString(R.string.lose_msg));
                }

                // update balance

                loadCoinsAndBets();

                // update bet data

                try {
                    // Keeps the bet at the same relative position in the rebuilt list. For
                    // example, index 2 of 5 options with 3 new options gives round(3*2/5 = 1.2) =
                    // 1.
                    activity.betIndex =
                            Math.round((float) betOptions.size() * activity.betIndex / activity.betCountAtSpin);

                    bet = activity.betOptions.get(betIndex);

                    textViewBet.setText(String.valueOf(bet));
                } catch (IndexOutOfBoundsException e) {
                    bet = minBet;
                    betIndex = 0;

                    textViewBet.setText(String.valueOf(bet));
                }

                imageButtonSpin.setBackground(getResources().getDrawable(R.drawable.spin_button));

                // Clearing this last re-enables spinning and bet changes only after the bet
                // display is consistent.
                spinning = false;
            }
        }
    }

    final void showResult(@NonNull APIBetOnDigitSumGameResponse result) {
        final boolean isWin = result.win;

        // First shows the three reel values and the amount; ShowResultRunnable later replaces this
        // text with the win or lose message.
        textViewResult.setText(
            String.format(
                getString(R.string.price_msg),
                result.digits.get(0),
                result.digits.get(1),
                result.digits.get(2),
                result.digitSum
            ));

        if (isWin) {
            // A win with a multiplier above 1 gets the jackpot background; a plain win gets the
            // regular win background.
            if (result.multiplier > 1) {
                textViewResult.setBackground(getDrawable(R.drawable.result_jackpot));
            } else {
                textViewResult.setBackground(getDrawable(R.drawable.result_win));
            }
            // animate the lights
            imageViewLights.setTag(R.drawable.light_off);
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(300);
            // Five repeats in REVERSE mode give six 300 ms passes, and each repeat toggles the
            // light. Starting from light_off, it ends on light_on.
            anim.setRepeatCount(5);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {}

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (isDestroyed()) {
                        return;
                    }

                    // Casting the tag to int relies on it being set to a drawable id just above.
                    if ((int) imageViewLights.getTag() == R.drawable.light_off) {
                        imageViewLights.setImageDrawable(getResources().getDrawable(R.drawable.light_on));
                        imageViewLights.setTag(R.drawable.light_on);
                    } else {
                        imageViewLights.setImageDrawable(getResources().getDrawable(R.drawable.light_off));
                        imageViewLights.setTag(R.drawable.light_off);
                    }
                }
            });
            imageViewLights.startAnimation(anim);
        } else {
            textViewResult.setBackground(getDrawable(R.drawable.result_lose));
        }


        Handler handler = new Handler();

        handler.postDelayed(new ShowResultRunnable(this, isWin, result), 1500);
    }

    class SpinHandler implements API.BetOnDigitSumGameOnSuccessListener {

        final SlotMachineActivity activity;

        SpinHandler(@NonNull SlotMachineActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(@NonNull APIError response) {
            if (activity.isDestroyed()) {
                return;
            }

            if (activity.timer != null) {
                activity.timer.cancel();
            }

            // Only a coin error carries fresh coin info to store.
            if (response.getErrorCode() == APIError.COIN_ERROR) {
                // store the coin info sent with the response

                if (response instanceof APICoinError) {
                    APICoinError coinError = (APICoinError) response;
                    coinInfoManager.setCoinInfo(coinError.getCoinInfo(), 20);
                }
            }

            String message = response.getMessage();
            if (message != null && !message.isEmpty()) {
                Utilities.showToastMessage(activity, response.getMessage(), Toast.LENGTH_SHORT);
            }

            // Any non-spin answer abandons the spin, and the balance is reloaded from the session,
            // which may have just been updated.
            resetSlots();
            loadCoinsAndBets();
        }

        @Override
        public void onResult(boolean success, @Nullable APIBetOnDigitSumGameResponse result) {
            if (activity.isDestroyed()) {
                return;
            }

            if (activity.timer != null) {
                activity.timer.cancel();
            }

            if (success) {
                // The server's reel values are used directly as flipper child indexes.
                reel1Target = result.digits.get(0);
                reel2Target = result.digits.get(1);
                reel3Target = result.digits.get(2);

                final ShowSpinResultTask showResultTask = new ShowSpinResultTask(this, result);

                // stop flipping the reels

                reel1Flips = 1;
                viewFlipper1.getInAnimation().setAnimationListener(new Reel1AnimationEnd(this));
                reel2Flips = 1;
                viewFlipper2.getInAnimation().setAnimationListener(new Reel2AnimationEnd(this));
                reel3Flips = 1;
                viewFlipper3.getInAnimation().setAnimationListener(new Reel3AnimationEnd(this, showResultTask));

                // The coin info is updated now so that loadCoinsAndBets, run after the result
                // is shown, reads the new balance.
                coinInfoManager.setCoinInfo(result.coinInfo, 20);
            } else {
                resetSlots();
                loadCoinsAndBets();
            }
        }

        class ShowSpinResultTask implements Runnable {

            final SpinHandler spinHandler;
            final APIBetOnDigitSumGameResponse result;

            ShowSpinResultTask(SpinHandler spinHandler, APIBetOnDigitSumGameResponse result) {
                this.spinHandler = spinHandler;
                this.result = result;
            }

            @Override
            public void run() {
                spinHandler.activity.runOnUiThread(new ShowResultOnUi(this));
            }

            class ShowResultOnUi implements Runnable {

                final ShowSpinResultTask task;

                ShowResultOnUi(ShowSpinResultTask task) {
                    this.task = task;
                }

                @Override
                public void run() {
                    if (task.spinHandler.activity.isDestroyed()) {
                        return;
                    }

                    // After the result is shown, the handle and lights return to their idle
                    // images; the lights may then blink again if showResult started its win
                    // animation.
                    task.spinHandler.activity.showResult(result);

                    activity.imageViewSlotHandle.setImageDrawable(
                            activity.getResources().getDrawable(R.drawable.handle)
                    );

                    activity.imageViewLights.setImageDrawable(
                            activity.getResources().getDrawable(R.drawable.light_off)
                    );
                }
            }
        }

        class Reel1AnimationEnd implements Animation.AnimationListener {

            final SpinHandler spinHandler;

            Reel1AnimationEnd(SpinHandler spinHandler) {
                this.spinHandler = spinHandler;
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Counts each finished slide-in; the reel stops only when the count reaches 4 and
                // the displayed child equals the target, so it may flip more often until the
                // target face comes round.
                activity.reel1Flips++;
                if (activity.reel1Flips >= 4) {
                    if (activity.viewFlipper1.getDisplayedChild() == activity.reel1Target) {
                        activity.viewFlipper1.stopFlipping();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }

        class Reel2AnimationEnd implements Animation.AnimationListener {

            final SpinHandler spinHandler;

            Reel2AnimationEnd(SpinHandler spinHandler) {
                this.spinHandler = spinHandler;
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                activity.reel2Flips++;
                // Same rule as the first reel, but with a threshold of 14, so this reel runs
                // longer.
                if (activity.reel2Flips >= 14) {
                    if (activity.viewFlipper2.getDisplayedChild() == activity.reel2Target) {
                        activity.viewFlipper2.stopFlipping();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }

        class Reel3AnimationEnd implements Animation.AnimationListener {

            final SpinHandler spinHandler;
            final Runnable callback;

            Reel3AnimationEnd(SpinHandler spinHandler, Runnable callback) {
                this.spinHandler = spinHandler;
                this.callback = callback;
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                activity.reel3Flips++;
                // With a threshold of 24 this reel stops last, so stopping it marks the end of the
                // spin animation.
                if (activity.reel3Flips >= 24) {
                    if (activity.viewFlipper3.getDisplayedChild() == activity.reel3Target) {
                        activity.viewFlipper3.stopFlipping();

                        // show result after animations

                        activity.handler.postDelayed(callback, 1);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }



    }
}
