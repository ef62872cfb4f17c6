/*
 * Starts the bytedance mediation ad SDK through its older TTMediationAdSdk API, once per process,
 * and separately prepares the Unity banner environment for an Activity. init goes through doInit,
 * which builds a TTAdConfig with buildConfig and sets a static flag after initialize returns.
 * buildConfig fills segment info from the user id and the manifest channel and takes its device id
 * from getAndroidId. Both helpers use the same logic as their GMAdManagerHolder counterparts.
 */
package com.app.admanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.app.admanager.R;
import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.UserInfoForSegment;

import java.util.HashMap;
import java.util.Map;

/**
 * 穿山甲SDK初始化
 */
public class TTAdManagerHolder {

    /**
     * This flag is separate from GMAdManagerHolder's, so each holder guards only its own SDK's
     * initialize call.
     */
    private static boolean sInit;

    public static void init(Context context, String appId, String userId){
        doInit(context, appId, userId);
    }

    //为横幅广告初始化Unity环境，需传入Activity
    public static void initUnitySdkBanner(Activity activity){
        TTMediationAdSdk.initUnityForBanner(activity);
    }

    private static void doInit(Context context, String appId, String userId) {
        if (!sInit) {
            TTAdConfig config = buildConfig(context, appId, userId);
            TTMediationAdSdk.initialize(context, config); //穿山甲SDK初始化
            sInit = true;
        }
    }

    /**
     * Private, so it is reached only through doInit. Unlike the v2 builder, it sets no privacy
     * config or local extras, uses title bar theme 0, and passes four download network types
     * instead of two.
     */
    private static TTAdConfig buildConfig(Context context, String appId, String userId) {
        UserInfoForSegment userInfo = new UserInfoForSegment();
        userInfo.setUserId(userId); //用户id
        userInfo.setGender("unknown"); //用户性别
        // Null or the text "null" in the same cases described for getChannelName below.
        userInfo.setChannel(getChannelName(context)); //渠道
        userInfo.setSubChannel("unknown"); //子渠道标识
        userInfo.setAge(0); //用户年龄
        userInfo.setUserValueGroup("unknown");  //用户付费段等级
        Map<String, String> customInfo = new HashMap<>();
        customInfo.put("custom", "自定义参数，暂无设置，可以设置");
        userInfo.setCustomInfos(customInfo);
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(context.getString(R.string.app_name))
                .openAdnTest(false)    //测试广告
                .isPanglePaid(false)
                .setPublisherDid(getAndroidId(context))   //用于标识app用户
                .openDebugLog(false)
                .usePangleTextureView(true)
                .setPangleTitleBarTheme(0)  //落地页主题
                .allowPangleShowNotify(true) //是否允许sdk展示通知栏
                .allowPangleShowPageWhenScreenLock(true) //是否展示锁屏
                .setPangleDirectDownloadNetworkType(4, 3, 5, 1) //在用户网络条件良好的情况下自动下载apk文件
                .needPangleClearTaskReset()
                .setUserInfoForSegment(userInfo)    //设置用户场景值信息，用于广告精准推送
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
        // A null context returns null before any lookup.
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // A missing key gives the text "null"; a numeric meta-data value gives its decimal
                // text.
                channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

}
