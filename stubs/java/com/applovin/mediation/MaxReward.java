// Stand-in for AppLovin MAX's MaxReward (com.applovin.mediation): the reward of a rewarded ad.
package com.applovin.mediation;

public interface MaxReward {
}
