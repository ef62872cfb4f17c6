// Ad SDK stand-in.
package com.bytedance.msdk.api.v2;

public class GMAdConstant {
  public enum ADULT_STATE { AGE_ADULT }
}
