/*
 * Lifecycle hooks matching the activity callbacks; onCreate receives the activity itself.
 */
package com.app.common_sdk.mvp.presenter;

import android.app.Activity;

/** 随页面生命周期调用的presenter */
public interface IPresenter {
    void onCreate(Activity activity);

    void onStart();

    void onResume();

    void onReStart();

    void onPause();

    void onStop();

    void onDestroy();
}
