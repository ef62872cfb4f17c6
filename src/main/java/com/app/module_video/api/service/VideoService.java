/*
 * Retrofit declarations for the video backend, each returning an RxJava Observable. The fixed-path
 * endpoints take their query string from a map. The three parse calls take a whole url through
 * @Url, which Retrofit uses in place of the base url when it is absolute, and two of them also
 * send caller-supplied headers.
 */
package com.app.module_video.api.service;

import com.app.common_sdk.bean.AdvertBean;
import com.app.common_sdk.bean.BaseResponse;
import com.app.common_sdk.widget.video.VideoDetailBean;
import com.app.module_video.ui.video.bean.VideoParseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface VideoService {

    //获取广告
    @GET("/api.php/provide/advert")
    Observable<AdvertBean> getAdvert(@QueryMap Map<String, Object> map);

    @GET("/api.php/provide/vod_detail")
    Observable<BaseResponse<VideoDetailBean>> videoDetail(@QueryMap Map<String, Object> map);

    @GET
    Observable<BaseResponse<VideoParseBean>> videoParse(@Url String videoParseUrl);

    /**
     * An Object body leaves the reply's shape open, so the caller converts it itself afterwards.
     */
    @POST
    Observable<Object> videoParsePost(@HeaderMap Map<String, String> headerMap, @Url String videoParseUrl);

    @GET
    Observable<Object> videoParseGet(@HeaderMap Map<String, String> headerMap, @Url String videoParseUrl);

    @GET("/api.php/provide/hits_update")
    Observable<Object> videoHotUpdate(@QueryMap Map<String, Object> params);
}
