/*
 * Builds the common request parameters: a device id kept in SharedPreferences and the app version
 * code.
 */
package com.app.common_sdk.mvp.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** model基类：请求公共参数 */
public class BaseModel {

    public Map<String, Object> appendParams() {
        String deviceId = SPUtils.getInstance().getString("device_id");
        // The first call generates a random UUID and saves it, so later requests reuse that id
        // until app data is cleared.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            SPUtils.getInstance().put("device_id", deviceId);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("device_id", deviceId);
        map.put("version", AppUtils.getAppVersionCode());
        return map;
    }
}
