/*
 * Retrofit declaration of the version lookup: a GET built from the given query map, answered with
 * a wrapped VersionBean as an RxJava Observable.
 */
package com.app.common_sdk.utils.updata;

import com.app.common_sdk.bean.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface UpDataService {

    //获取最新版本
    @GET("/api.php/provide/version")
    Observable<BaseResponse<VersionBean>> getVersion(@QueryMap Map<String, Object> map);
}
