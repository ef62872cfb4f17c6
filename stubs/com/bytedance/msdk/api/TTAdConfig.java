// Ad SDK stand-in (options not kept: no ad service).
package com.bytedance.msdk.api;

public class TTAdConfig {
  public static class Builder {
    public Builder appId(String v) { return this; }
    public Builder appName(String v) { return this; }
    public Builder openAdnTest(boolean v) { return this; }
    public Builder isPanglePaid(boolean v) { return this; }
    public Builder setPublisherDid(String v) { return this; }
    public Builder openDebugLog(boolean v) { return this; }
    public Builder usePangleTextureView(boolean v) { return this; }
    public Builder setPangleTitleBarTheme(int v) { return this; }
    public Builder allowPangleShowNotify(boolean v) { return this; }
    public Builder allowPangleShowPageWhenScreenLock(boolean v) { return this; }
    public Builder setPangleDirectDownloadNetworkType(int... v) { return this; }
    public Builder needPangleClearTaskReset(String... v) { return this; }
    public Builder setUserInfoForSegment(UserInfoForSegment v) { return this; }
    public TTAdConfig build() { return new TTAdConfig(); }
  }
}
