/*
 * An APIError with code ERROR_CODE_12 that carries an account restriction: title, personal and
 * strike texts, report count, restriction type, report reason and the end of the timeout.
 * Everything is set once in the constructor and read through getters. getMessage returns null, so
 * callers present these fields instead of a message.
 */
package com.lordavex.who.api;

import android.content.Context;

import java.util.Date;

public class APIRestrictionError extends APIError {

    private String title;
    private String personalText;
    private String strikeText;
    private int reportCount;
    private int restrictionType;
    private String reportReason;
    private Date timeoutEnd;
    /**
     * Public, mutable and static, so it is shared by every instance; nothing in this class reads
     * it.
     */
    public static int defaultErrorType = 2;
    public APIRestrictionError(Context context, String title, String personalText, String strikeText, int reportCount, int restrictionType, String reportReason, Date timeoutEnd) {
        super(context, null, APIError.ERROR_CODE_12);
        this.title = title;
        this.personalText = personalText;
        this.strikeText = strikeText;
        this.reportCount = reportCount;
        this.restrictionType = restrictionType;
        this.reportReason = reportReason;
        this.timeoutEnd = timeoutEnd;
    }

    /**
     * Returns null in place of the parent's message; the constructor also passes a null message to
     * super.
     */
    @Override
    public String getMessage() {
        return null;
    }

    public String getPersonalText() {
        return personalText;
    }

    public int getReportCount() {
        return reportCount;
    }

    public String getReportReason() {
        return reportReason;
    }

    public int getRestrictionType() {
        return restrictionType;
    }

    public String getStrikeText() {
        return strikeText;
    }

    public Date getTimeoutEnd() {
        return timeoutEnd;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Prints "null" for each missing string or date and uses Date's default text for
        // timeoutEnd; the prefix contains a non-breaking space.
        return "APIRestrictionError\u00a0{ titleText" + (title == null ? "null" : title) + ", personalText" + (personalText == null ? "null" : personalText) + ", strikeText:" + (strikeText == null ? "null" : strikeText) + ", reportCount:" + reportCount + ", restrictionType:" + restrictionType + ", reportReason:" + (reportReason == null ? "null" : reportReason) + ", timeoutEnd:" + (timeoutEnd == null ? "null" : timeoutEnd) + " }";
    }
}
