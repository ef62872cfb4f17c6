// Ad SDK stand-in.
package com.bytedance.msdk.api.v2.ad.interstitial;

public interface GMInterstitialAdListener {
  void onInterstitialShow();
}
