/*
 * Full-screen watch history page: it sets the title bar and puts a WatchHistoryFragment into
 * record_container, using the same layout as the collection page.
 */
package com.app.module_center_user.ui.history;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.common_sdk.activity.BaseActivity;
import com.app.common_sdk.activity.TitleBar;
import com.app.module_center_user.R;

/** 观看历史全屏页 */
@Route(path = "/userCenter/WatchHistoryActivity")
public class WatchHistoryActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.user_activity_video_record;
    }

    @Override
    protected void initView() {
        TitleBar.init(this, "观看历史");
        getSupportFragmentManager().beginTransaction().replace(R.id.record_container, new WatchHistoryFragment()).commit();
    }

    @Override
    protected void initData() {
    }
}
