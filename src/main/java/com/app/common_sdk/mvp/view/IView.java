/*
 * Shared view contract for toasts from text or string resources and for showing or hiding a
 * progress dialog.
 */
package com.app.common_sdk.mvp.view;

import androidx.annotation.StringRes;

/** 页面通用的提示与加载框 */
public interface IView {
    void showShortToast(String msg);

    void showShortToast(@StringRes int resId);

    void showLongToast(String msg);

    void showLongToast(@StringRes int resId);

    void showProgressDialog();

    void dismissProgressDialog();
}
