/*
 * Holds the settings for what follows a public call: a coin offer and a list of per-match actions.
 * getNthMatchActions turns that list, on its first call, into a cached SparseIntArray from match
 * number to action code.
 */
package com.lordavex.who.api;

import android.util.SparseIntArray;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

public class APIActionAfterPublicCallSettings {
    @SerializedName("coinOfferShown")
    public APIInitialCoinOffer coinOfferShown;
    @SerializedName("actionAfterNthMatch")
    private ArrayList<APIActionNthMatch> actionAfterNthMatch;

    private SparseIntArray nthMatchActions;

    public APIActionAfterPublicCallSettings() {
    }

    // Lazily builds a lookup from match number to action
    public SparseIntArray getNthMatchActions() {
        if (this.nthMatchActions == null) {
            this.nthMatchActions = new SparseIntArray();
            ArrayList<APIActionNthMatch> matches = this.actionAfterNthMatch;
            // A missing list still leaves an empty, non-null cache, so later calls return it
            // without rebuilding.
            if (matches != null) {
                Iterator<APIActionNthMatch> iterator = matches.iterator();
                while (iterator.hasNext()) {
                    APIActionNthMatch match = iterator.next();
                    // A later entry with the same match number overwrites an earlier one; entries
                    // (3,1) then (3,2) leave 3 mapped to 2.
                    this.nthMatchActions.put(match.nthMatch, match.action);
                }
            }
        }
        return this.nthMatchActions;
    }
}
