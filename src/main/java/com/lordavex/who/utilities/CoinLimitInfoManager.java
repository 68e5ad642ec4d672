package com.lordavex.who.utilities;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIMatchAllowanceOffer;
import com.lordavex.who.api.APIMessageAllowance;
import com.lordavex.who.api.APIMessageAllowanceOffer;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * In-memory holder of the user's coin and allowance state, filled from the welcome settings, the
 * own profile and coin updates.
 */
@Singleton
public class CoinLimitInfoManager {

    @Nullable
    private APICoinInfo coinInfo;
    private boolean coinInfoLoaded;
    @Nullable
    private APIMatchAllowance matchAllowance;
    @Nullable
    private APIMessageAllowance messageAllowance;
    @Nullable
    private APIMatchAllowanceOffer matchAllowanceOffer;
    @Nullable
    private APIMessageAllowanceOffer messageAllowanceOffer;
    // product ids of the in-app purchases and of the subscriptions
    @Nullable
    private List matchList;
    @Nullable
    private List matchOfferList;
    private boolean multiTurnedOn;
    private boolean preloadChecked;
    // server time of the last general coin update applied
    private long lastTimestamp;
    // account flags from the own profile (older screens pass them on)
    private boolean soldCoins;
    private boolean goodAndInactive;
    private boolean purchased;
    private boolean hideProfileMatchButtons;
    private boolean blockNotifications;
    private boolean matchDeniedBecauseNoFilters;
    private boolean starred;
    private boolean premium;
    private boolean verified;
    private boolean canSendMessages;
    private boolean adsEnabled;
    private boolean videoEnabled;
    private boolean photoEnabled;
    private boolean callEnabled;
    // the coin balance for screens that follow it; posted whenever the held balance changes
    private final MutableLiveData<Long> coinLiveData = new MutableLiveData<>();

    @Inject
    public CoinLimitInfoManager() {
    }

    @Nullable
    public APICoinInfo getCoinInfo() {
        return coinInfo;
    }

    @Nullable
    public APIMatchAllowance getMatchAllowance() {
        return matchAllowance;
    }

    @Nullable
    public APIMessageAllowance getMessageAllowance() {
        return messageAllowance;
    }

    @Nullable
    public APIMatchAllowanceOffer getMatchAllowanceOffer() {
        return matchAllowanceOffer;
    }

    @Nullable
    public APIMessageAllowanceOffer getMessageAllowanceOffer() {
        return messageAllowanceOffer;
    }

    /**
     * source only tells, in the log, which caller set the coin info. A null coin info keeps the
     * current one.
     */
    public void setCoinInfo(@Nullable APICoinInfo coinInfo, int source) {
        Timber.d("setCoinInfo from %d", source);
        if (coinInfo != null) {
            this.coinInfo = coinInfo;
            coinLiveData.postValue(coinInfo.getCoins());
        }
    }

    public MutableLiveData<Long> getCoinLiveData() {
        return coinLiveData;
    }

    /**
     * Adds the amount to the held coin balance; without coin info there is nothing to add to.
     */
    public void addCoins(long amount) {
        if (coinInfo != null) {
            Long coins = coinInfo.getCoins();
            coinInfo.setCoins((coins == null ? 0L : coins) + amount);
            coinLiveData.postValue(coinInfo.getCoins());
        }
    }

    /**
     * Whether the held coin balance covers the cost; no cost needs no coins, and without coin info
     * the balance counts as 0.
     */
    public boolean hasEnoughCoins(@Nullable Integer cost) {
        if (cost == null) return true;
        Long coins = coinInfo == null ? null : coinInfo.getCoins();
        return (coins == null ? 0L : coins) >= cost;
    }

    /**
     * Takes the amount off the held coin balance, as addCoins adds to it.
     */
    public void spendCoins(int amount) {
        addCoins(-amount);
    }

    public void setCoinInfoLoaded(boolean coinInfoLoaded) {
        this.coinInfoLoaded = coinInfoLoaded;
    }

    public void setMatchAllowance(@Nullable APIMatchAllowance matchAllowance) {
        this.matchAllowance = matchAllowance;
    }

    public void setMessageAllowance(@Nullable APIMessageAllowance messageAllowance) {
        this.messageAllowance = messageAllowance;
    }

    public void setMatchAllowanceOffer(@Nullable APIMatchAllowanceOffer matchAllowanceOffer) {
        this.matchAllowanceOffer = matchAllowanceOffer;
    }

    public void setMessageAllowanceOffer(@Nullable APIMessageAllowanceOffer messageAllowanceOffer) {
        this.messageAllowanceOffer = messageAllowanceOffer;
    }

    @Nullable
    public List getMatchList() {
        return matchList;
    }

    public void setMatchList(@Nullable List matchList) {
        this.matchList = matchList;
    }

    public void setMatchOfferList(@Nullable List matchOfferList) {
        this.matchOfferList = matchOfferList;
    }

    public boolean getIsMultiTurnedOn() {
        return multiTurnedOn;
    }

    public void setSoldCoins(boolean soldCoins) {
        this.soldCoins = soldCoins;
    }

    public void setGoodAndInactive(boolean goodAndInactive) {
        this.goodAndInactive = goodAndInactive;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setHideProfileMatchButtons(boolean hideProfileMatchButtons) {
        this.hideProfileMatchButtons = hideProfileMatchButtons;
    }

    public void setBlockNotifications(boolean blockNotifications) {
        this.blockNotifications = blockNotifications;
    }

    public void setMatchDeniedBecauseNoFilters(boolean matchDeniedBecauseNoFilters) {
        this.matchDeniedBecauseNoFilters = matchDeniedBecauseNoFilters;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setCanSendMessages(boolean canSendMessages) {
        this.canSendMessages = canSendMessages;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void setPhotoEnabled(boolean photoEnabled) {
        this.photoEnabled = photoEnabled;
    }

    public void setCallEnabled(boolean callEnabled) {
        this.callEnabled = callEnabled;
    }

    public void setMultiTurnedOn(boolean multiTurnedOn) {
        this.multiTurnedOn = multiTurnedOn;
    }

    public void setPreloadChecked(boolean preloadChecked) {
        this.preloadChecked = preloadChecked;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }
}
