/*
 * Model for the personal centre. It builds one UserService per model instance against the common
 * base URL. Each call starts from appendParams(), the common parameter map, and adds its own keys.
 */
package com.app.module_center_user.ui.my.model;

import com.app.common_sdk.api.RetrofitClient;
import com.app.common_sdk.api.api.Api;
import com.app.common_sdk.bean.AdvertBean;
import com.app.common_sdk.bean.BaseResponse;
import com.app.common_sdk.mvp.model.BaseModel;
import com.app.module_center_user.api.service.UserService;
import com.app.module_center_user.ui.my.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

public class MyModel extends BaseModel {
    private final UserService userService = RetrofitClient.getInstance().createRetrofit(Api.getCommonUrl()).create(UserService.class);

    //获取广告
    public Observable<AdvertBean> getAdvert(String flag) {
        Map<String, Object> map = appendParams();
        // put overwrites any "flag" already present in the common parameters.
        map.put("flag", flag);
        return userService.getAdvert(map);
    }

    //用户信息，按device_id区分
    public Observable<BaseResponse<UserInfoBean>> getUserInfo() {
        return userService.getUserInfo(appendParams());
    }
}
