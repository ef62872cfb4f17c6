/*
 * Builds the eight-row settings list from stored preferences and the image loader, and clears the
 * image cache, reporting the result to SettingView. getSettingData reads SPUtils and the cache
 * size on every call, so the activity calls it again after any change it wants shown. Cache
 * clearing drops the memory cache on the calling thread and the disk cache inside doTask, then
 * reports the result in doOnUIThread.
 */
package com.app.module_center_user.ui.setting.presenter;

import com.app.common_sdk.imageLoader.ImageLoader;
import com.app.common_sdk.mvp.presenter.BasePresenter;
import com.app.module_center_user.ui.setting.bean.SettingBean;
import com.app.module_center_user.ui.setting.model.SettingModel;
import com.app.module_center_user.ui.setting.view.SettingView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingPresenter extends BasePresenter<SettingModel, SettingView> {

    public SettingPresenter(SettingView view) {
        super(view);
    }

    @Override
    protected SettingModel createModel() {
        return new SettingModel();
    }

    /**
     * 清除文件缓存
     */
    public void clearPhotoCache() {
        // The memory cache is cleared here directly, before the task starts; only the disk clear
        // runs in doOnIOThread.
        ImageLoader.getInstance().getImageLoaderStrategy().clearImageMemoryCache(context);
        doTask(new Task<Boolean>() {
            @Override
            public void doOnUIThread(Boolean result) {
                //更新UI
                if (result) {
                    mvpView.clearCacheSuccess();
                } else {
                    mvpView.clearCacheFail();
                }
            }

            @Override
            public Boolean doOnIOThread() {
                //执行耗时操作
                ImageLoader.getInstance().getImageLoaderStrategy().clearImageDiskCache(context);
                // Returns true whenever the disk clear completes, so this task never takes the
                // clearCacheFail branch in doOnUIThread.
                return true;
            }

            @Override
            public void doError(Throwable e) {
                mvpView.clearCacheFail();
            }
        });
    }


    public List<SettingBean> getSettingData() {
        // A missing key reads as 1. Type 0 shows phone built-in storage on row 4; any other value,
        // including the default, shows app internal storage.
        int type = SPUtils.getInstance().getInt("download_save_type", 1);
        List<SettingBean> list = new ArrayList<>();
        // Row order is what SettingActivity's position checks use: 0 cache size, 1 version, 2 and
        // 3 network switches, 4 save location, 5 and 6 personalization switches, 7 clear info.
        // Switch states absent from SPUtils read as false. The size string is recomputed on each
        // call, which is why the list is rebuilt after clearing.
        list.add(new SettingBean("清理占用空间", true, ImageLoader.getInstance().getImageLoaderStrategy().getCacheSizeByString(context), false));
        list.add(new SettingBean("检查更新", true, AppUtils.getAppVersionName(), false));
        list.add(new SettingBean("运营商网络自动播放", false, "", true, SPUtils.getInstance().getBoolean("isAutoPlay")));
        list.add(new SettingBean("运营商网络下载", false, "", true, SPUtils.getInstance().getBoolean("isAutoDownload")));
        list.add(new SettingBean("下载存储位置", true, type == 0 ? "手机内置存储" : "App内部存储", false));
        list.add(new SettingBean("是否开启个性化内容推荐", false, "", true, SPUtils.getInstance().getBoolean("isGxnr")));
        list.add(new SettingBean("是否开启个性化广告推荐", false, "", true, SPUtils.getInstance().getBoolean("isGxgg")));
        list.add(new SettingBean("清除设备/账号信息", true, "", false));
        return list;
    }
}
