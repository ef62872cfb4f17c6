/*
 * About screen, opened through its ARouter path, that shows the app name and installed version
 * name from the package info. It loads nothing afterwards, so initData is empty.
 */
package com.app.module_center_user.ui.about;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.common_sdk.activity.BaseActivity;
import com.app.common_sdk.activity.TitleBar;
import com.app.module_center_user.R;
import com.blankj.utilcode.util.AppUtils;

/** 关于我们：应用名与版本号 */
@Route(path = "/userCenter/AboutActivity")
public class AboutActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.user_activity_about;
    }

    @Override
    protected void initView() {
        TitleBar.init(this, "关于我们");
        ((TextView) findViewById(R.id.tv_app_name)).setText(AppUtils.getAppName());
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + AppUtils.getAppVersionName());
    }

    @Override
    protected void initData() {
    }
}
