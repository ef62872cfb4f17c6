/*
 * Gathers the video screen's data access. Network methods add one request-specific key to the
 * params from appendParams and return Observables from VideoService for a presenter to subscribe
 * to. Watch history and collection methods pass straight through to DbUtil and return its results.
 */
package com.app.module_video.ui.video.model;

import com.app.common_sdk.api.RetrofitClient;
import com.app.common_sdk.api.api.Api;
import com.app.common_sdk.bean.AdvertBean;
import com.app.common_sdk.bean.BaseResponse;
import com.app.common_sdk.db.DbUtil;
import com.app.common_sdk.db.bean.CollectionDbBean;
import com.app.common_sdk.db.bean.WatchHistoryDbBean;
import com.app.common_sdk.mvp.model.BaseModel;
import com.app.common_sdk.widget.video.VideoDetailBean;
import com.app.module_video.api.service.VideoService;
import com.app.module_video.ui.video.bean.VideoParseBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoModel extends BaseModel {
    /**
     * Built once per model from the common base url and used by the fixed-path endpoints; the
     * three parse methods below build their own service on each call instead.
     */
    private final VideoService videoService = RetrofitClient.getInstance().createRetrofit(Api.getCommonUrl()).create(VideoService.class);

    public Observable<Object> videoHotUpdate(int id) {
        Map<String, Object> map = appendParams();
        map.put("id",id);
        return videoService.videoHotUpdate(map);
    }

    public Observable<BaseResponse<VideoDetailBean>> videoDetail(int  id) {
        Map<String, Object> map = appendParams();
        map.put("id", id);//视频ID
        return videoService.videoDetail(map);
    }

    public void saveWatchHistoryData(int id, String title, String icon, String videoNumber) {
        DbUtil.saveWatchHistoryData(id, title, icon, videoNumber);
    }

    public void updateWatchHistoryTime(int id, long videoTime) {
        // Only this history update is wrapped, so a failure is printed and dropped and the caller
        // cannot tell whether the position was saved. The time is stored as its decimal string,
        // e.g. 125000 becomes "125000".
        try {
            DbUtil.updateWatchHistoryTime(id, String.valueOf(videoTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateWatchHistoryNumber(int id, String videoNumber) {
        DbUtil.updateWatchHistoryNumber(id, videoNumber);
    }

    public List<WatchHistoryDbBean> getWatchHistoryData(int id) {
        return DbUtil.getWatchHistoryData(id);
    }

    //获取广告
    public Observable<AdvertBean> getAdvert(String flag) {
        Map<String, Object> map = appendParams();
        map.put("flag", flag);
        return videoService.getAdvert(map);
    }

    public Observable<BaseResponse<VideoParseBean>> videoParse(String videoParseUrl) {
        // A fresh service is created per call; since the parse url goes through @Url, an absolute
        // value is requested as given and the base url only matters for relative ones.
        return RetrofitClient.getInstance().createRetrofit(Api.getCommonUrl())
                .create(VideoService.class)
                .videoParse(videoParseUrl);
    }

    public void saveCollection(int id, String title, String image, String videoNumber, int position) {
        DbUtil.saveCollectionData(id, title, image, videoNumber, position);
    }

    public void removeCollection(int vod_id) {
        DbUtil.clearCollectionData(vod_id);
    }

    public boolean isCollection(int vod_id) {
        List<CollectionDbBean> collectionData = DbUtil.getCollectionData(vod_id);
        // A null list and an empty list both mean the video is not collected; one or more matching
        // rows mean it is.
        return collectionData != null && collectionData.size() != 0;
    }

    public Observable<Object> videoParseGet(Map<String, String> headerMap, String videoParseUrl) {
        // Retrofit rejects a null @HeaderMap, so a missing map is replaced by an empty one and the
        // request goes out with no extra headers.
        if (headerMap == null) {
            headerMap = new HashMap<>(0);
        }
        return RetrofitClient.getInstance().createRetrofit(Api.getCommonUrl())
                .create(VideoService.class)
                .videoParseGet(headerMap, videoParseUrl);
    }

    public Observable<Object> videoParsePost(Map<String, String> headerMap, String videoParseUrl) {
        // Same null guard as videoParseGet; the POST carries no body, only the headers and the
        // url.
        if (headerMap == null) {
            headerMap = new HashMap<>(0);
        }
        return RetrofitClient.getInstance().createRetrofit(Api.getCommonUrl())
                .create(VideoService.class)
                .videoParsePost(headerMap, videoParseUrl);
    }

    public void clearWatchHistoryData(int id) {
        DbUtil.clearWatchHistoryData(id);
    }
}
