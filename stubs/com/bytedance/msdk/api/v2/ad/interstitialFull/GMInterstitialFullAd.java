// Ad SDK stand-in (no ad service): loads once initialised.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import com.bytedance.msdk.api.*;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;
import java.util.*;

public class GMInterstitialFullAd {
  final String id;
  final List<AdLoadInfo> infos = new ArrayList<>();
  GMInterstitialFullAdListener listener;
  GMAdEcpmInfo ecpm, shown;
  boolean ready;

  public GMInterstitialFullAd(Activity a, String adUnitId) { id = adUnitId; }

  /**
   * Calls back before returning, with no network load; the real SDK calls back later, once an ad
   * arrives.
   */
  public void loadAd(com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback c) {
    String err = !com.bytedance.msdk.api.v2.GMMediationAdSdk.isInitSuccess() ? "SDK未初始化"
        : android.text.TextUtils.isEmpty(id) ? "广告位ID为空" : "";
    infos.add(new AdLoadInfo("local", err));
    ready = err.isEmpty();
    if (!ready) {
      c.onInterstitialFullLoadFail(new AdError(1, err));
      return;
    }
    ecpm = new GMAdEcpmInfo("local", id, "0");
    c.onInterstitialFullAdLoad();
    c.onInterstitialFullCached();
  }

  public boolean isReady() { return ready; }
  public void setAdInterstitialFullListener(GMInterstitialFullAdListener l) { listener = l; }

  // 每次加载只展示一次
  public void showAd(Activity a) {
    // Nothing appears on screen, unlike the real SDK's full-screen ad.
    if (listener == null) return;
    if (!ready) {
      listener.onInterstitialFullShowFail(new AdError(2, "广告未加载"));
      return;
    }
    ready = false;
    shown = ecpm;
    listener.onInterstitialFullShow();
  }

  public List<AdLoadInfo> getAdLoadInfoList() { return infos; }
  public GMAdEcpmInfo getShowEcpm() { return shown; }
  public GMAdEcpmInfo getBestEcpm() { return ecpm; }

  public void destroy() {
    ready = false;
    listener = null;
  }
}
