package com.lordavex.who.utilities;

import androidx.annotation.Nullable;

import com.lordavex.who.api.APICoinInfo;
import com.lordavex.who.api.APIMatchAllowance;
import com.lordavex.who.api.APIPopularMatchAllowance;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Carries what the ask-for-match answers report during a search (coin info, match allowances and
 * the camera/mic tutorial flag) over to the call screen and the main screen. The search screen
 * fills it; the call screen applies the values to CoinLimitInfoManager and clears them.
 */
@Singleton
public class AskForMatchUpdateManager {

    @Nullable
    private APICoinInfo coinInfo;
    @Nullable
    private APIMatchAllowance matchAllowance;
    @Nullable
    private APIPopularMatchAllowance popularMatchAllowance;
    /**
     * The server's shouldShowCameraMicTutorial from the last ask-for-match answer.
     */
    private boolean askForMatchShown;
    private boolean askForMatchEnabled = true;
    private boolean popularAllowanceDismissed;

    @Inject
    public AskForMatchUpdateManager() {
    }

    @Nullable
    public APICoinInfo getCoinInfo() {
        return coinInfo;
    }

    public void setCoinInfo(@Nullable APICoinInfo coinInfo) {
        this.coinInfo = coinInfo;
    }

    @Nullable
    public APIMatchAllowance getMatchAllowance() {
        return matchAllowance;
    }

    public void setMatchAllowance(@Nullable APIMatchAllowance matchAllowance) {
        this.matchAllowance = matchAllowance;
    }

    @Nullable
    public APIPopularMatchAllowance getPopularMatchAllowance() {
        return popularMatchAllowance;
    }

    public void setPopularMatchAllowance(@Nullable APIPopularMatchAllowance popularMatchAllowance) {
        this.popularMatchAllowance = popularMatchAllowance;
    }

    public boolean getAskForMatchShown() {
        return askForMatchShown;
    }

    public void setAskForMatchShown(boolean askForMatchShown) {
        this.askForMatchShown = askForMatchShown;
    }

    public void setCameraMicTutorialShown(boolean shouldShowCameraMicTutorial) {
        this.askForMatchShown = shouldShowCameraMicTutorial;
    }

    /**
     * True when the last ask-for-match answer asked for the camera and microphone tutorials.
     */
    public boolean shouldShowCameraMicTutorials() {
        return askForMatchShown;
    }

    public void setAskForMatchEnabled(boolean askForMatchEnabled) {
        this.askForMatchEnabled = askForMatchEnabled;
    }

    public void setPopularAllowanceDismissed(boolean popularAllowanceDismissed) {
        this.popularAllowanceDismissed = popularAllowanceDismissed;
    }
}
