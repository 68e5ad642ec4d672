// Stand-in for AppLovin's AppLovinSdkConfiguration (com.applovin.sdk): what initialisation reports.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    private final String mediationProvider;

    AppLovinSdkConfiguration(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    @Override
    public String toString() {
        return "AppLovinSdkConfiguration{mediationProvider=" + mediationProvider + ", adServer=none}";
    }
}
