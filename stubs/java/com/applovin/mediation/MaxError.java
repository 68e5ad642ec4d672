// Stand-in for AppLovin MAX's MaxError (com.applovin.mediation): a failed load or display.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
