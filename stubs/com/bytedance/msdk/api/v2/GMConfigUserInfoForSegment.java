// Ad SDK stand-in.
package com.bytedance.msdk.api.v2;

public class GMConfigUserInfoForSegment extends com.bytedance.msdk.api.UserInfoForSegment { }
