package com.app.common_sdk.utils.ad;

/** 广告工具，页面只持有该字段 */
public class AdUtil {
}
