// Ad SDK stand-in.
package com.bytedance.msdk.api;

public class AdError {
  public final int code;
  public final String message;

  public AdError(int c, String m) {
    code = c;
    message = m;
  }
}
