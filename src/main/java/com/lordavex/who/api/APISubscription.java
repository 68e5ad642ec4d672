/*
 * Snapshot of a subscription set entirely by the constructor: product id, purchase and expiry
 * dates, active, trial and renewal flags, payment state and the extra balances it grants. Only the
 * extra data and the active flag have getters; toString exposes the rest for logs.
 */
package com.lordavex.who.api;

import java.util.Date;

public class APISubscription {
    private APISubscriptionExtra extra;
    private Date expiresDate;
    private boolean isSubActive;
    private boolean isTrial;
    private Integer paymentState;
    private String productId;
    private Date purchaseDate;
    private boolean willRenew;

    public APISubscription(String productId, Date purchaseDate, Date expiresDate, boolean isSubActive, Integer paymentState, boolean willRenew, boolean isTrial, APISubscriptionExtra extra) {
        this.productId = productId;
        this.purchaseDate = purchaseDate;
        this.expiresDate = expiresDate;
        this.isSubActive = isSubActive;
        this.paymentState = paymentState;
        this.willRenew = willRenew;
        this.isTrial = isTrial;
        this.extra = extra;
    }

    public APISubscriptionExtra getExtra() {
        return extra;
    }

    /**
     * Leaves out extra; concatenation prints a null paymentState as "null".
     */
    @Override
    public String toString() {
        return "APISubscription { productId:" + (productId == null ? "null" : productId) + ", purchaseDate:" + (purchaseDate == null ? "null" : purchaseDate) + ", expiresDate:" + (expiresDate == null ? "null" : expiresDate) + ", isSubActive:" + isSubActive + ", paymentState:" + paymentState + ", willRenew:" + willRenew + ", isTrial:" + isTrial + " }";
    }

    public boolean isSubActive() {
        return isSubActive;
    }
}
