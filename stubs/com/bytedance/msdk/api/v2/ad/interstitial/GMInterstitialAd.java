// Ad SDK stand-in: loads none, so never ready.
package com.bytedance.msdk.api.v2.ad.interstitial;

public class GMInterstitialAd {
  public boolean isReady() { return false; }
  public void setAdInterstitialListener(GMInterstitialAdListener l) { }
  public void showAd(android.app.Activity activity) { }
}
