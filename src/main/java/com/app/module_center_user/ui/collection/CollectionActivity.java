/*
 * Full-screen collection page: it sets the title bar and puts a CollectionFragment into
 * record_container, using the same layout as the watch history page.
 */
package com.app.module_center_user.ui.collection;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.common_sdk.activity.BaseActivity;
import com.app.common_sdk.activity.TitleBar;
import com.app.module_center_user.R;

/** 收藏全屏页 */
@Route(path = "/userCenter/CollectionActivity")
public class CollectionActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.user_activity_video_record;
    }

    @Override
    protected void initView() {
        TitleBar.init(this, "我的收藏");
        getSupportFragmentManager().beginTransaction().replace(R.id.record_container, new CollectionFragment()).commit();
    }

    @Override
    protected void initData() {
    }
}
