// Ad SDK stand-in: keeps the first config.
package com.bytedance.msdk.api;

public class TTMediationAdSdk {
  static TTAdConfig config;

  public static void initialize(android.content.Context context, TTAdConfig c) {
    if (config == null) config = c;
  }

  // 替身没有 Unity 广告，无需初始化
  public static void initUnityForBanner(android.app.Activity activity) { }
}
