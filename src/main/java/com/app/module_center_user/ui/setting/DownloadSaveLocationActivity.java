/*
 * Lets the user choose where downloads are saved and stores the choice as "download_save_type" in
 * SPUtils' default preferences. The screen closes right after a choice is made.
 */
package com.app.module_center_user.ui.setting;

import android.view.View;
import android.widget.RadioButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.common_sdk.activity.BaseActivity;
import com.app.common_sdk.activity.TitleBar;
import com.app.module_center_user.R;
import com.blankj.utilcode.util.SPUtils;

/** 下载存储位置：0 手机内置存储，1 App内部存储 */
@Route(path = "/userCenter/DownloadSaveLocationActivity")
public class DownloadSaveLocationActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.user_activity_download_save_location;
    }

    @Override
    protected void initView() {
        TitleBar.init(this, "下载存储位置");

        RadioButton phone = findViewById(R.id.save_location_phone);
        RadioButton app = findViewById(R.id.save_location_app);
        (SPUtils.getInstance().getInt("download_save_type", 1) == 0 ? phone : app).setChecked(true);
        phone.setOnClickListener(this);
        app.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // The phone option writes 0. The app option is the only other view with this listener, so
        // it writes 1.
        SPUtils.getInstance().put("download_save_type", view.getId() == R.id.save_location_phone ? 0 : 1);
        finish();
    }
}
