/*
 * Callbacks the player presenter uses to report address lookup and advert results back to YSVideo.
 */
package com.app.module_video.widget.view;

import com.app.common_sdk.bean.AdvertBean;
import com.app.common_sdk.bean.BaseResponse;
import com.app.module_video.ui.video.bean.VideoParseBean;
import com.app.module_video.widget.bean.IVideoBean;

/** 播放器：地址解析与广告的回调 */
public interface IYSVideo {
    /**
     * The bean passed to the lookup comes back with the result, so the player can drop replies for
     * an episode it has left.
     */
    void getVideoParseSuccess(BaseResponse<VideoParseBean> baseResponse, IVideoBean iVideoBean, int position);

    void getVideoParseFail(IVideoBean iVideoBean, int position);

    /**
     * advert is the slot name that was asked for, such as "video".
     */
    void getAdvertSuccess(AdvertBean advertBean, String advert);

    void getAdvertFail(String advert);
}
