// Ad SDK stand-in: keeps the first config.
package com.bytedance.msdk.api.v2;

public class GMMediationAdSdk {
  static GMAdConfig config;

  public static void initialize(android.content.Context context, GMAdConfig c) {
    if (config == null) config = c;
  }

  public static GMAdConfig getConfig() { return config; }
  /**
   * In this stub, success only means a non-null config was passed to initialize and no setup runs,
   * whereas the real SDK reports success once its own initialization has finished.
   */
  public static boolean isInitSuccess() { return config != null; }
}
