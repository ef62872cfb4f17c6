// Ad SDK stand-in.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialFullAdListener {
  void onInterstitialFullShow();
  void onInterstitialFullShowFail(AdError adError);
  void onInterstitialFullClick();
  void onInterstitialFullClosed();
  void onVideoComplete();
  void onVideoError();
  void onSkippedVideo();
  void onAdOpened();
  void onAdLeftApplication();
  void onRewardVerify(com.bytedance.msdk.api.reward.RewardItem item);
}
