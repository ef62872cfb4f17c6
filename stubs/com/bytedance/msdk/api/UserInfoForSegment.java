// Ad SDK stand-in: keeps only the channel.
package com.bytedance.msdk.api;

public class UserInfoForSegment {
  String channel;

  public void setUserId(String v) { }
  public void setGender(String v) { }
  public void setChannel(String v) { channel = v; }
  public String getChannel() { return channel; }
  public void setSubChannel(String v) { }
  public void setAge(int v) { }
  public void setUserValueGroup(String v) { }
  public void setCustomInfos(java.util.Map<String, String> v) { }
}
