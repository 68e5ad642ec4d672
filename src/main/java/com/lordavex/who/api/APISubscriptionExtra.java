/*
 * Holds the coin info, match allowance and message allowance that come with a subscription, set
 * once by the constructor and read through getters; any of them may be null if passed so.
 */
package com.lordavex.who.api;

public class APISubscriptionExtra {
    private APICoinInfo coinInfo;
    private APIMatchAllowance matchAllowance;
    private APIMessageAllowance messageAllowance;

    public APISubscriptionExtra(APICoinInfo coinInfo, APIMatchAllowance matchAllowance, APIMessageAllowance messageAllowance) {
        this.coinInfo = coinInfo;
        this.matchAllowance = matchAllowance;
        this.messageAllowance = messageAllowance;
    }

    public APICoinInfo getCoinInfo() {
        return coinInfo;
    }

    public APIMatchAllowance getMatchAllowance() {
        return matchAllowance;
    }

    public APIMessageAllowance getMessageAllowance() {
        return messageAllowance;
    }
}
