/*
 * Launch screen that opens the main screen at once and closes itself.
 */
package com.app.nanguatv;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.common_sdk.activity.BaseActivity;

/** 启动页：进入主页后关闭 */
@Route(path = "/app/SplashActivity")
public class SplashActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.app_activity_splash;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here means Back from the main screen does not return to this screen.
        finish();
    }
}
