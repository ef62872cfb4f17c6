/*
 * Full-screen download management page: it sets the title bar and puts a DownloadFragment into
 * download_container.
 */
package com.app.module_home.ui.download;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.common_sdk.activity.BaseActivity;
import com.app.common_sdk.activity.TitleBar;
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
        TitleBar.init(this, "下载管理");
        getSupportFragmentManager().beginTransaction().replace(R.id.download_container, new DownloadFragment()).commit();
    }

    @Override
    protected void initData() {
    }
}
