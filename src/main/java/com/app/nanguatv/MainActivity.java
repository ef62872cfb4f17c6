/*
 * Main screen that hosts the personal center fragment in its main container.
 */
package com.app.nanguatv;

import com.app.common_sdk.activity.BaseActivity;
import com.app.module_center_user.ui.my.MyFragment;

/** 主页：显示个人中心 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.app_activity_main;
    }

    @Override
    protected void initView() {
        // If the fragment manager has restored a fragment into the container, a second MyFragment
        // is not added.
        if (getSupportFragmentManager().findFragmentById(R.id.main_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, new MyFragment()).commit();
        }
    }

    @Override
    protected void initData() {
    }
}
