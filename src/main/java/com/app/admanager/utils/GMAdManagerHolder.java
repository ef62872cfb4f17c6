/*
 * Starts the bytedance mediation ad SDK through its v2 API, once per process, using a config built
 * from the app id, user id and device details. init delegates to doInit, which builds the config
 * with buildV2Config, passes it to GMMediationAdSdk.initialize and then sets a static flag so
 * later calls do nothing. The config uses two helpers: getAndroidId supplies the publisher device
 * id, and getChannelName reads the distribution channel from the application's manifest meta-data.
 * Both helpers print the exceptions they catch and return null.
 */
package com.app.admanager.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.app.admanager.R;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 初始化广告SDK
 */
public class GMAdManagerHolder {

    /**
     * Set only after initialize returns, so if initialization throws it stays false and the next
     * init call tries again. Being static, it is shared by every caller in the process.
     */
    private static boolean sInit;

    /**
     * Can be called repeatedly; only the first call that completes reaches the SDK.
     */
    public static void init(Context context, String appId, String userId){
        doInit(context, appId, userId);
    }

    private static void doInit(Context context, String appId, String userId) {
        if (!sInit) {
            GMAdConfig config = buildV2Config(context, appId, userId);
            GMMediationAdSdk.initialize(context, config);
            sInit = true;
        }
    }

    /**
     * Public and independent of sInit, so each call builds a new config without starting the SDK.
     * The segment info combines the caller's user id and the manifest channel with placeholder
     * values: gender, sub-channel and value group are "unknown", and age is 0.
     */
    public static GMAdConfig buildV2Config(Context context, String appId, String userId) {
        GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
        userInfo.setUserId(userId); //用户id
        userInfo.setGender("unknown"); //用户性别
        // This is null when the package lookup fails, or the text "null" when the channel key is
        // missing from the meta-data.
        userInfo.setChannel(getChannelName(context)); //渠道
        userInfo.setSubChannel("unknown"); //子渠道标识
        userInfo.setAge(0); //用户年龄
        userInfo.setUserValueGroup("unknown");  //用户付费段等级
        Map<String, String> customInfo = new HashMap<>();
        customInfo.put("custom", "自定义参数，暂无设置，可以设置");
        userInfo.setCustomInfos(customInfo);
        // A separate map with the same placeholder entry as customInfo, passed to the builder as
        // local extras rather than as segment info.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("custom", "自定义参数，暂无设置，可以设置");
        // The app name comes from the app_name string resource, and the publisher device id comes
        // from getAndroidId, which may return null.
        return new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(context.getString(R.string.app_name))
                .setOpenAdnTest(false)    //测试广告
                .setDebug(false)  //是否开打log
                .setPublisherDid(getAndroidId(context))   //用于标识app用户
                .setConfigUserInfoForSegment(userInfo)    //设置用户场景值信息，用于广告精准推送
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false) //是否为付费用户
                        .setTitleBarTheme(1)  //落地页主题
                        .setAllowShowNotify(true) //是否允许sdk展示通知栏
                        .setAllowShowPageWhenScreenLock(true) //是否展示锁屏
                        .setDirectDownloadNetworkType(4, 3) //在用户网络条件良好的情况下自动下载apk文件
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")  //搜索查询关键词
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    // The privacy answers below are fixed constants, returned unchanged whenever
                    // the SDK queries them.
                    @Override
                    public String getMacAddress() {
                        return "";
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        // Always true; this code does not check any runtime permission before
                        // answering.
                        return true;
                    }

                    @Override
                    public GMAdConstant.ADULT_STATE getAgeGroup() {
                        // Every user is reported as an adult.
                        return GMAdConstant.ADULT_STATE.AGE_ADULT;
                    }
                })
                .setLocalExtra(localExtra)
                .build();
    }

    /**
     * 获取AndroidId
     */
    public static String getAndroidId(Context context) {
        String androidID = null;
        // Any exception, including one caused by a null context, is printed and the result stays
        // null.
        try {
            androidID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidID;
    }

    /**
     * 获取应用市场渠道号
     * @param context
     * @return the channel name
     */
    public static String getChannelName(Context context) {
        // A null context returns null before the package manager is touched.
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // GET_META_DATA is needed for metaData to be filled from the manifest's
                // application meta-data entries.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // String.valueOf turns a missing key into the text "null" and a number into its
                // text, so a value stored as the Integer 1001 becomes "1001".
                channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

}
