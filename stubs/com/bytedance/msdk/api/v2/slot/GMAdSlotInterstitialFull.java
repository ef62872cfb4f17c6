// Ad SDK stand-in (options not kept: no ad service).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {
  public static class Builder {
    public Builder setUserID(String v) { return this; }
    public Builder setOrientation(int v) { return this; }
    public GMAdSlotInterstitialFull build() { return new GMAdSlotInterstitialFull(); }
  }
}
