// Ad SDK stand-in.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
  java.util.Map<String, Object> getCustomData();
}
