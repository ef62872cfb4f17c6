// Ad SDK stand-in.
package com.bytedance.msdk.api.v2;

import java.util.Map;

public class GMAdConfig {
  String appId, appName, did;
  boolean adnTest, debug;
  GMConfigUserInfoForSegment user;
  GMPangleOption pangle;
  GMPrivacyConfig privacy;
  Map<String, Object> extra;

  public String getAppId() { return appId; }
  public String getAppName() { return appName; }
  public String getPublisherDid() { return did; }
  public GMConfigUserInfoForSegment getConfigUserInfoForSegment() { return user; }

  public static class Builder extends GMAdConfig {
    public Builder setAppId(String v) { appId = v; return this; }
    public Builder setAppName(String v) { appName = v; return this; }
    public Builder setOpenAdnTest(boolean v) { adnTest = v; return this; }
    public Builder setDebug(boolean v) { debug = v; return this; }
    public Builder setPublisherDid(String v) { did = v; return this; }
    public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment v) { user = v; return this; }
    public Builder setPangleOption(GMPangleOption v) { pangle = v; return this; }
    public Builder setPrivacyConfig(GMPrivacyConfig v) { privacy = v; return this; }
    public Builder setLocalExtra(Map<String, Object> v) { extra = v; return this; }
    public GMAdConfig build() { return this; }
  }
}
