/*
 * Builds the feedback form from the common device parameters plus the content and video fields. It
 * returns the request as an Observable that sends nothing until someone subscribes.
 */
package com.app.common_sdk.feedback.model;

import com.app.common_sdk.api.RetrofitClient;
import com.app.common_sdk.api.api.Api;
import com.app.common_sdk.bean.BaseResponse;
import com.app.common_sdk.feedback.api.FeedbackService;
import com.app.common_sdk.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class FeedbackModel extends BaseModel {
    /**
     * Each FeedbackModel builds its own Retrofit service on the shared client.
     */
    private final FeedbackService feedbackService = RetrofitClient.getInstance().createRetrofit(Api.getCommonUrl()).create(FeedbackService.class);

    public Observable<BaseResponse<Object>> feedback(String content, int videoId, String title, String videoName, String videoNumber) {
        Map<String, Object> map = appendParams();
        map.put("content", content);
        // vod_id is sent as it is, including -1 for feedback that is not tied to a video.
        map.put("vod_id", videoId);
        // 表单不接受null，缺省的视频字段传空串
        map.put("title", title == null ? "" : title);
        map.put("vod_name", videoName == null ? "" : videoName);
        map.put("vod_number", videoNumber == null ? "" : videoNumber);
        return feedbackService.feedback(map);
    }
}
