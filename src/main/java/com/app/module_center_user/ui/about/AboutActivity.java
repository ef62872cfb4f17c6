package com.app.module_center_user.ui.about;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.common_sdk.activity.BaseActivity;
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
        setTitleBarHeight(findViewById(R.id.title_layout_toolbar));
        findViewById(R.id.title_layout_left_image).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.title_layout_midden_text);
        title.setText("关于我们");
        title.setVisibility(TextView.VISIBLE);
        ((TextView) findViewById(R.id.tv_app_name)).setText(AppUtils.getAppName());
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + AppUtils.getAppVersionName());
    }

    @Override
    protected void initData() {
    }
}
