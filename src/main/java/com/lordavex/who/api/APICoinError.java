/*
 * An APIError fixed to code COIN_ERROR that also carries the coin info and mode from the error
 * reply; the mode is boxed from an int, so getMode never returns null.
 */
package com.lordavex.who.api;

import android.content.Context;

public class APICoinError extends APIError {

    private final APICoinInfo coinInfo;

    private final Integer mode;

    public APICoinError(Context context, String errorMessage, APICoinInfo coinInfo, int mode) {
        super(context, errorMessage, APIError.COIN_ERROR);
        this.coinInfo = coinInfo;
        this.mode = Integer.valueOf(mode);
    }

    public APICoinInfo getCoinInfo() {
        return this.coinInfo;
    }

    public Integer getMode() {
        return this.mode;
    }
}
