/*
 * Loads interstitial full-screen ads through the mediation SDK. Each loadAdWithCallback call
 * destroys the previous ad and creates a new one, so the object from getGMInterstitialFullAd is
 * valid only until the next load. The callback passed at construction receives load results. The
 * print methods log bidding and failure details for the latest ad, and they do nothing before the
 * first load.
 */
package com.app.module_center_user.ui.my;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.app.module_center_user.R;
import com.bytedance.msdk.api.AdLoadInfo;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * 插全屏广告加载：每次加载新建广告对象，结果交给构造时传入的回调
 */
public class AdInterstitialFullManager {
    private static final String TAG = "AdInterstitialFull";
    private final Activity activity;
    private final GMInterstitialFullAdLoadCallback callback;
    /**
     * Only the most recently requested ad is kept; it is null until the first load.
     */
    private GMInterstitialFullAd interstitialFullAd;

    public AdInterstitialFullManager(Activity activity, GMInterstitialFullAdLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public GMInterstitialFullAd getGMInterstitialFullAd() {
        return interstitialFullAd;
    }

    public void loadAdWithCallback(String adUnitId) {
        if (interstitialFullAd != null) {
            // The old ad is destroyed before its reference is overwritten, so its resources are
            // released.
            interstitialFullAd.destroy();
        }
        interstitialFullAd = new GMInterstitialFullAd(activity, adUnitId);
        GMAdSlotInterstitialFull slot = new GMAdSlotInterstitialFull.Builder()
                .setUserID(activity.getString(R.string.ad_user_id))
                .setOrientation(Configuration.ORIENTATION_PORTRAIT)
                .build();
        // The load result is reported through the callback given at construction, not returned
        // here.
        interstitialFullAd.loadAd(slot, callback);
    }

    //加载成功后的最优报价
    public void printLoadAdInfo() {
        if (interstitialFullAd == null) {
            return;
        }
        // Logs the best-price entry the SDK reports; printEcpm skips it when the SDK returns null.
        printEcpm("best", interstitialFullAd.getBestEcpm());
    }

    //各渠道加载失败信息
    public void printLoadFailAdnInfo() {
        if (interstitialFullAd == null) {
            return;
        }
        // Writes one log line for each ad network that failed, with the network name and its error
        // message.
        for (AdLoadInfo info : interstitialFullAd.getAdLoadInfoList()) {
            Log.e(TAG, "adn: " + info.getAdnName() + ", err: " + info.getErrMsg());
        }
    }

    //展示时的渠道与报价
    public void printShowAdInfo() {
        if (interstitialFullAd == null) {
            return;
        }
        printEcpm("show", interstitialFullAd.getShowEcpm());
    }

    private void printEcpm(String name, GMAdEcpmInfo info) {
        if (info != null) {
            Log.e(TAG, name + " adn: " + info.getAdNetworkPlatformName() + ", rit: " + info.getAdNetworkRitId()
                    + ", ecpm: " + info.getPreEcpm());
        }
    }
}
