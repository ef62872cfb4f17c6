/*
 * Callbacks from the personal centre presenter to its view: success with the parsed user info or
 * advert, or a failure signal that carries no detail.
 */
package com.app.module_center_user.ui.my.view;

import com.app.common_sdk.bean.AdvertBean;
import com.app.common_sdk.mvp.view.IView;
import com.app.module_center_user.ui.my.bean.UserInfoBean;

public interface MyView extends IView {
    void getUserInfoSuccess(UserInfoBean userInfoBean);

    void getUserInfoFail();

    void getAdvertSuccess(AdvertBean advertBean);

    void getAdvertFail();
}
