/*
 * Coin state and pricing sent by the server: balance, purchased coins, earnings, coin offers,
 * match and message costs, gift options, game config, post-call settings and flags for skipping
 * cost dialogs. Most fields are boxed, so a missing key leaves them null rather than 0. isValid
 * accepts the object only once a balance has arrived, and hasPaymentHybridUrl tests the hybrid
 * payment URL through a project string helper. Three setters let callers replace the balance, the
 * earnings and the multi-payment offer after parsing.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.utilities.primitives.StringExtensionsKt;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class APICoinInfo {
    @SerializedName("payment_hybrid_url")
    @Nullable
    private String paymentHybridUrl;
    /**
     * Null until a balance is sent; isValid tests only this field, so a balance of 0 still counts
     * as valid.
     */
    @SerializedName("coins")
    private Long coins;
    @SerializedName("coins_purchased")
    private Long coinsPurchased;
    @SerializedName("claimable_free_coin_status")
    private APIFreeCoinClaim claimableFreeCoinStatus;
    /**
     * coinOffer and multiPaymentCoinOffer are marked nullable, and their getters return them as
     * they are, so callers must check for null.
     */
    @Nullable
    @SerializedName("coin_offer")
    private APICoinOffer coinOffer;
    @Nullable
    @SerializedName("multi_payment_coin_offer")
    private APIMultiPaymentCoinOffer multiPaymentCoinOffer;
    @SerializedName("match_cost")
    private Integer matchCost;
    @SerializedName("message_cost")
    private Integer messageCost;
    // the balance below which the coin purchase screen is offered
    @SerializedName("coin_threshold")
    private Integer coinThreshold;
    @SerializedName("gift_options")
    private ArrayList<APIGift> giftOptions;
    /**
     * Marked nullable; setEarnings can also set it back to null.
     */
    @SerializedName("earnings")
    @Nullable
    private Long earnings;
    @SerializedName("goddessPrivateCallDialogCheckRequired")
    private Integer goddessPrivateCallDialogCheckRequired;
    @SerializedName("actionAfterPublicCallSettings")
    private APIActionAfterPublicCallSettings actionAfterPublicCallSettings;
    /**
     * The primitive flags start at false and stay false when the JSON leaves them out.
     */
    @SerializedName("private_cost_dialog_must_be_skipped")
    private boolean privateCostDialogMustBeSkipped = false;
    @SerializedName("goddess_cost_dialog_must_be_skipped")
    private boolean goddessCostDialogMustBeSkipped = false;
    @SerializedName("game_config")
    private APIGameConfig gameConfig;
    @SerializedName("should_send_adjust_first_free_user_private_call_start_from_conversation")
    private boolean shouldSendAdjustFirstFreeUserPrivateCallStartFromConversation = false;

    public APIActionAfterPublicCallSettings getActionAfterPublicCallSettings() {
        return this.actionAfterPublicCallSettings;
    }

    public APIFreeCoinClaim getClaimableFreeCoinStatus() {
        return this.claimableFreeCoinStatus;
    }

    public APICoinOffer getCoinOffer() {
        return this.coinOffer;
    }

    public Long getCoins() {
        return this.coins;
    }

    public Long getEarnings() {
        return this.earnings;
    }

    public APIGameConfig getGameConfig() {
        return this.gameConfig;
    }

    /**
     * Returns the field itself through a raw ArrayList type; its elements are APIGift.
     */
    public ArrayList getGiftOptions() {
        return this.giftOptions;
    }

    public Integer getGoddessPrivateCallDialogCheckRequired() {
        return this.goddessPrivateCallDialogCheckRequired;
    }

    public Integer getMatchCost() {
        return this.matchCost;
    }

    public Integer getMessageCost() {
        return this.messageCost;
    }

    public Integer getCoinThreshold() {
        return this.coinThreshold;
    }

    public APIMultiPaymentCoinOffer getMultiPaymentCoinOffer() {
        return this.multiPaymentCoinOffer;
    }

    public String getPaymentHybridUrl() {
        return this.paymentHybridUrl;
    }

    public boolean isGoddessCostDialogMustBeSkipped() {
        return this.goddessCostDialogMustBeSkipped;
    }

    public boolean isPrivateCostDialogMustBeSkipped() {
        return this.privateCostDialogMustBeSkipped;
    }

    public boolean shouldSendAdjustFirstFreeUserPrivateCallStartFromConversation() {
        return this.shouldSendAdjustFirstFreeUserPrivateCallStartFromConversation;
    }

    /**
     * The coin balance is known.
     */
    public boolean isValid() {
        return this.coins != null;
    }

    public boolean hasPaymentHybridUrl() {
        return !StringExtensionsKt.isNullOrEmpty(this.paymentHybridUrl);
    }

    /**
     * Passing null makes isValid return false.
     */
    public void setCoins(Long coins) {
        this.coins = coins;
    }

    public void setEarnings(Long earnings) {
        this.earnings = earnings;
    }

    public void setMultiPaymentCoinOffer(APIMultiPaymentCoinOffer multiPaymentCoinOffer) {
        this.multiPaymentCoinOffer = multiPaymentCoinOffer;
    }
}
