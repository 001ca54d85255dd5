// Stand-in for the com.my.target ad SDK's reward of a rewarded ad (see BaseInterstitialAd); none is granted here.
package com.my.target.ads;

public final class Reward {
}
