/*
 * Checks the server for a newer app version and, when one exists, shows a dialog whose update
 * button opens the download link with whatever app handles it. checkVersionUpdates sends the
 * request on an io thread and handles the answer on the main thread, and showUpdateDialog builds
 * the dialog from the result. The object keeps one request and one dialog, and each new call
 * replaces the old ones. The owning screen calls onDestroy to dispose the pending request and
 * close a visible dialog.
 */
package com.app.common_sdk.utils.updata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.app.common_sdk.api.RetrofitClient;
import com.app.common_sdk.api.api.Api;
import com.app.common_sdk.mvp.model.BaseModel;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** 检查版本更新，有新版本时弹窗提示下载 */
public class AppUpDataUtils {
    private final Activity activity;
    private Disposable disposable;
    private AlertDialog dialog;

    public AppUpDataUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param isShowToast 用户主动检查：已是最新版本或检查失败时提示
     */
    public void checkVersionUpdates(boolean isShowToast) {
        // Disposing the earlier request first stops repeated checks from each delivering a result
        // and opening a second dialog.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RetrofitClient.getInstance().createRetrofit(Api.getCommonUrl())
                .create(UpDataService.class)
                .getVersion(new BaseModel().appendParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    VersionBean bean = response.getData();
                    // Newer means a strictly higher version code, e.g. server 12 against installed
                    // 11 shows the dialog, while 12 against 12 counts as up to date. A missing
                    // data field counts as a failed check.
                    if (bean != null && bean.getVersionCode() > AppUtils.getAppVersionCode()) {
                        showUpdateDialog(bean);
                    } else if (isShowToast) {
                        ToastUtils.showShort(bean == null ? "检查更新失败" : "已是最新版本");
                    }
                }, e -> {
                    if (isShowToast) {
                        ToastUtils.showShort("检查更新失败");
                    }
                });
    }

    private void showUpdateDialog(VersionBean bean) {
        // A finishing activity can no longer host a dialog, so the result is dropped.
        if (activity.isFinishing()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + bean.getVersionName())
                .setMessage(bean.getContent())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (d, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDownloadUrl()))))
                .show();
    }

    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
