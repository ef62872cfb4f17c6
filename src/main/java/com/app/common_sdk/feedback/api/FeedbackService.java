/*
 * Retrofit declaration for the feedback endpoint. It posts the map as a form-encoded body and
 * emits the parsed response envelope.
 */
package com.app.common_sdk.feedback.api;

import com.app.common_sdk.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedbackService {

    //提交反馈
    @FormUrlEncoded
    @POST("/api.php/provide/feedback")
    Observable<BaseResponse<Object>> feedback(@FieldMap Map<String, Object> map);
}
