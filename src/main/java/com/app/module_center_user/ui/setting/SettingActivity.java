/*
 * Shows the settings list built by SettingPresenter and turns row clicks and switch changes into
 * actions chosen by row position 0–7. The list order from getSettingData is therefore the contract
 * with the handlers here. Switch rows 2, 3, 5 and 6 write booleans to SPUtils. Row 0 clears the
 * image cache through the presenter, which calls back clearCacheSuccess or clearCacheFail. After
 * either a cache clear or a store clear, the adapter is refilled with a fresh list so sizes and
 * states are read again. initData uses settingRecyclerView, so initView has to run first.
 */
package com.app.module_center_user.ui.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.common_sdk.activity.BaseMvpActivity;
import com.app.common_sdk.adapter.itemDecoration.DividerItemDecoration;
import com.app.common_sdk.utils.down.DownLoadVideoManager;
import com.app.common_sdk.utils.updata.AppUpDataUtils;
import com.app.module_center_user.R;
import com.app.module_center_user.ui.setting.adapter.SettingAdapter;
import com.app.module_center_user.ui.setting.bean.SettingBean;
import com.app.module_center_user.ui.setting.presenter.SettingPresenter;
import com.app.module_center_user.ui.setting.view.SettingView;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

@Route(path = "/userCenter/SettingActivity")
public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingView,
        View.OnClickListener, OnItemClickListener, SettingAdapter.OnItemCheckedChangeListener {

    private RecyclerView settingRecyclerView;
    private SettingAdapter settingAdapter;
    /**
     * Created on the first update check, then reused; onDestroy releases it only if it was
     * created.
     */
    private AppUpDataUtils appUpDataUtils;


    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.user_activity_setting;
    }

    @Override
    protected void initView() {
        setTitleBarHeight(findViewById(R.id.title_layout_toolbar));
        findViewById(R.id.title_layout_left_image).setOnClickListener(this);
        TextView titleTextView = findViewById(R.id.title_layout_midden_text);
        titleTextView.setText("设置");
        titleTextView.setVisibility(View.VISIBLE);

        settingRecyclerView = findViewById(R.id.setting_recycler_view);
    }

    @Override
    protected void initData() {
        settingRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                1, 2,
                R.color.color_F5F5F5));
        settingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is assigned and attached in one step; setNewInstance then loads the rows
        // whose positions the handlers below depend on.
        settingRecyclerView.setAdapter(settingAdapter = new SettingAdapter());
        settingAdapter.setNewInstance(mvpPresenter.getSettingData());
        settingAdapter.setOnItemClickListener(this);
        settingAdapter.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_layout_left_image) {
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Positions, not item contents, choose the action, so reordering getSettingData means
        // updating this switch and onCheckedChanged; rows 5 and 6 have no click case here and
        // change only through their switch.
        switch (position) {
            case 0:
                mvpPresenter.clearPhotoCache();
                break;
            case 1:
                if (appUpDataUtils == null) {
                    appUpDataUtils = new AppUpDataUtils(SettingActivity.this);
                }
                appUpDataUtils.checkVersionUpdates(true);
                break;
            case 2:
                // Toggles the bean and the stored flag, then notifyItemChanged redraws the row so
                // the switch shows the new state.
                setAutoPlay(settingAdapter.getItem(position));
                settingAdapter.notifyItemChanged(position);
                break;
            case 3:
                setAutoDownload(settingAdapter.getItem(position));
                settingAdapter.notifyItemChanged(position);
                break;
            case 4://下载存储位置
                ARouter.getInstance()
                        .build("/userCenter/DownloadSaveLocationActivity")
                        .navigation();

                break;
            // Row 7 clears the device/account info kept in SPUtils and rebuilds the list.
            case 7:
                // clear() empties the whole default SPUtils store. The rebuilt list therefore
                // shows every stored toggle as false and the save location as type 1, which is app
                // internal storage.
                SPUtils.getInstance().clear();
                settingAdapter.setNewInstance(mvpPresenter.getSettingData());
                showShortToast("清除成功");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers screens closed without the update row ever being tapped.
        if (appUpDataUtils != null) {
            appUpDataUtils.onDestroy();
        }
    }

    @Override
    public void clearCacheSuccess() {
        settingAdapter.setNewInstance(mvpPresenter.getSettingData());
        showShortToast("清除成功");
    }

    @Override
    public void clearCacheFail() {
        settingAdapter.setNewInstance(mvpPresenter.getSettingData());
        showShortToast("清除失败");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int position) {
        // Rows 2 and 3 go through the same helpers as the click path, so row 3 also starts or
        // stops downloads. Rows 5 and 6 flip the bean and store the new value under isGxnr and
        // isGxgg.
        if (position == 2) {
            setAutoPlay(settingAdapter.getItem(position));
        } else if (position == 3) {
            setAutoDownload(settingAdapter.getItem(position));
        } else if (position == 5) {
            boolean isSelect = settingAdapter.getItem(position).isSelect();
            settingAdapter.getItem(position).setSelect(!isSelect);
            SPUtils.getInstance().put("isGxnr", !isSelect);
        } else if (position == 6) {
            boolean isSelect = settingAdapter.getItem(position).isSelect();
            settingAdapter.getItem(position).setSelect(!isSelect);
            SPUtils.getInstance().put("isGxgg", !isSelect);
        }
    }


    /**
     * 设置自动下载
     */
    private void setAutoDownload(SettingBean bean) {
        // Reads the state before flipping it. If it was false, true is stored and all download
        // tasks start; if it was true, false is stored and all tasks stop. The bean changes only
        // in memory, so a caller outside the switch path redraws the row itself.
        boolean isSelect = bean.isSelect();
        bean.setSelect(!isSelect);
        SPUtils.getInstance().put("isAutoDownload", !isSelect);
        if (!isSelect) {
            DownLoadVideoManager.getInstance().startAllTask();
        } else {
            DownLoadVideoManager.getInstance().stopAllTask();
        }
    }

    /**
     * 设置运营商网络自动播放
     */
    private void setAutoPlay(SettingBean bean) {
        // Same flip-and-store pattern as setAutoDownload, under isAutoPlay, with no effect beyond
        // the stored flag.
        boolean isSelect = bean.isSelect();
        bean.setSelect(!isSelect);
        SPUtils.getInstance().put("isAutoPlay", !isSelect);
    }
}
