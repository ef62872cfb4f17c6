/*
 * Opens the feedback route and passes the video details as extras whose keys match the Autowired
 * field names in FeedbackActivity.
 */
package com.app.common_sdk.utils;

import com.alibaba.android.arouter.launcher.ARouter;

/** 打开意见反馈页，videoId为-1表示与视频无关 */
public class FeedbackUtils {

    public static void openFeedback(int videoId, String title, String videoName, String videoNumber) {
        // navigation() without a context starts the activity from the application context.
        ARouter.getInstance().build("/common/FeedbackActivity")
                .withInt("videoId", videoId)
                .withString("title", title)
                .withString("videoName", videoName)
                .withString("videoNumber", videoNumber)
                .navigation();
    }
}
