package com.app.module_center_user.ui.setting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.common_sdk.activity.BaseActivity;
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
        setTitleBarHeight(findViewById(R.id.title_layout_toolbar));
        findViewById(R.id.title_layout_left_image).setOnClickListener(this);
        TextView titleTextView = findViewById(R.id.title_layout_midden_text);
        titleTextView.setText("下载存储位置");
        titleTextView.setVisibility(View.VISIBLE);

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
        if (view.getId() != R.id.title_layout_left_image) {
            SPUtils.getInstance().put("download_save_type", view.getId() == R.id.save_location_phone ? 0 : 1);
        }
        finish();
    }
}
