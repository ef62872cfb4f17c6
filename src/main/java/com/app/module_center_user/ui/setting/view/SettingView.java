/*
 * Callbacks telling the settings view whether clearing the cache worked.
 */
package com.app.module_center_user.ui.setting.view;

import com.app.common_sdk.mvp.view.IView;

public interface SettingView extends IView {
    void clearCacheSuccess();

    void clearCacheFail();
}
