/*
 * Exposes the held interstitial ad and logs its string form at error level.
 */
package com.app.common_sdk.utils.ad;

import android.util.Log;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;

/**
 * 插屏广告：只持有已加载的广告对象
 */
public class AdInterstitialManager {
    private GMInterstitialAd interstitialAd;

    public GMInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void printShowAdInfo() {
        Log.e("AdInterstitial", "show: " + interstitialAd);
    }
}
