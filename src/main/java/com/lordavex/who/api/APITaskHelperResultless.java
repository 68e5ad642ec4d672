/*
 * Outcome of an API call that has no result: success when built without an error, failure with
 * that error otherwise.
 */
package com.lordavex.who.api;

public class APITaskHelperResultless extends APITaskHelper {
    public APITaskHelperResultless(APIError error) {
        super(error);
    }

    @Override
    public String toString() {
        if (isSuccess()) {
            return "APITaskHelperResultless success";
        }
        // getError is non-null here, because the single-argument constructor sets failure only for
        // a non-null error.
        return "APITaskHelperResultless error:" + getError().toString();
    }

    public APITaskHelperResultless() {
        super(null);
    }

}
