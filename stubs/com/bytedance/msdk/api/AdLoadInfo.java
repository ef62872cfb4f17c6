// Ad SDK stand-in.
package com.bytedance.msdk.api;

public class AdLoadInfo {
  final String adn, err;

  public AdLoadInfo(String adnName, String errMsg) {
    adn = adnName;
    err = errMsg;
  }

  public String getAdnName() { return adn; }
  public String getErrMsg() { return err; }
  public String toString() { return adn + ": " + err; }
}
