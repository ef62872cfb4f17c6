/*
 * Initializes the utility, routing and ad libraries once, when the process starts.
 */
package com.app.common_sdk.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.admanager.utils.GMAdManagerHolder;
import com.app.nanguatv.common_sdk.R;
import com.blankj.utilcode.util.Utils;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // This must run before any ARouter navigation or Autowired injection, such as the calls
        // FeedbackUtils and FeedbackActivity make.
        ARouter.init(this);
        GMAdManagerHolder.init(this, getString(R.string.ad_app_id), getString(R.string.ad_user_id));
    }
}
