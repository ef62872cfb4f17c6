package com.app.module_home.ui.download;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.common_sdk.activity.BaseActivity;
import com.app.module_home.R;

/** 下载管理全屏页 */
@Route(path = "/home/DownloadListActivity")
public class DownloadListActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.home_activity_download_list;
    }

    @Override
    protected void initView() {
        setTitleBarHeight(findViewById(R.id.title_layout_toolbar));
        findViewById(R.id.title_layout_left_image).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.title_layout_midden_text);
        title.setText("下载管理");
        title.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.download_container, new DownloadFragment()).commit();
    }

    @Override
    protected void initData() {
    }
}
