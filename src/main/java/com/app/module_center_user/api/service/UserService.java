/*
 * Retrofit declarations for the user centre. The advert call returns its body unwrapped as
 * AdvertBean, while user info arrives in the shared BaseResponse wrapper; both take their query
 * string from a map.
 */
package com.app.module_center_user.api.service;

import com.app.common_sdk.bean.AdvertBean;
import com.app.common_sdk.bean.BaseResponse;
import com.app.module_center_user.ui.my.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface UserService {

    //获取广告
    @GET("/api.php/provide/advert")
    Observable<AdvertBean> getAdvert(@QueryMap Map<String, Object> map);

    //用户信息
    @GET("/api.php/provide/user_info")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@QueryMap Map<String, Object> map);
}
