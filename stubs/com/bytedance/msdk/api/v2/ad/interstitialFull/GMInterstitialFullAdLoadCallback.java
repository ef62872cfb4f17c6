// Ad SDK stand-in.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

public interface GMInterstitialFullAdLoadCallback {
  void onInterstitialFullLoadFail(com.bytedance.msdk.api.AdError e);
  void onInterstitialFullAdLoad();
  void onInterstitialFullCached();
}
