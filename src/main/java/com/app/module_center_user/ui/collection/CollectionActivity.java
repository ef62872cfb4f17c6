package com.app.module_center_user.ui.collection;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.common_sdk.activity.BaseActivity;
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
        setTitleBarHeight(findViewById(R.id.title_layout_toolbar));
        findViewById(R.id.title_layout_left_image).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.title_layout_midden_text);
        title.setText("我的收藏");
        title.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.record_container, new CollectionFragment()).commit();
    }

    @Override
    protected void initData() {
    }
}
