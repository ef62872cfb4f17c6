// Ad SDK stand-in.
package com.bytedance.msdk.api.v2;

public class GMAdEcpmInfo {
  final String adn, rit, ecpm;

  public GMAdEcpmInfo(String adn, String rit, String ecpm) {
    this.adn = adn;
    this.rit = rit;
    this.ecpm = ecpm;
  }

  public String getAdNetworkPlatformName() { return adn; }
  public String getAdNetworkRitId() { return rit; }
  public String getPreEcpm() { return ecpm; }
}
