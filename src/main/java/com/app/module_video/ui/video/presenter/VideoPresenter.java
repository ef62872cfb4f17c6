/*
 * Drives the video screen's network and local-storage work through VideoModel. A play-count
 * request is always followed by a detail request, and only the detail result reaches the view.
 * Watch history and collection go straight to the model, keyed by video id, with the episode kept
 * as a string.
 */
package com.app.module_video.ui.video.presenter;

import com.app.common_sdk.api.HttpRequestError;
import com.app.common_sdk.api.HttpRequestSuccess;
import com.app.common_sdk.bean.BaseResponse;
import com.app.common_sdk.db.bean.WatchHistoryDbBean;
import com.app.common_sdk.mvp.presenter.BasePresenter;
import com.app.common_sdk.widget.video.VideoDetailBean;
import com.app.module_video.ui.video.model.VideoModel;
import com.app.module_video.ui.video.view.VideoView;

import java.util.List;

public class VideoPresenter extends BasePresenter<VideoModel, VideoView> {

    public VideoPresenter(VideoView mvpView) {
        super(mvpView);
    }

    @Override
    protected VideoModel createModel() {
        return new VideoModel();
    }

    /** 先计一次播放量，完成后再取详情 */
    public void videoHotUpdate(int id) {
        // Both the success and the error callback continue to videoDetail, so a failed play count
        // never blocks the detail page.
        toSubscribe(mvpModel.videoHotUpdate(id), new HttpRequestSuccess<Object>() {
            @Override
            protected void onSuccess(Object data) {
                videoDetail(id);
            }
        }, new HttpRequestError() {
            @Override
            protected void onError(Throwable throwable) {
                videoDetail(id);
            }
        });
    }

    private void videoDetail(int id) {
        toSubscribe(mvpModel.videoDetail(id), new HttpRequestSuccess<BaseResponse<VideoDetailBean>>() {
            @Override
            protected void onSuccess(BaseResponse<VideoDetailBean> response) {
                // Only code 1 with non-null data counts as a real video; anything else shows the
                // "not found" toast.
                if (response.getCode() == 1 && response.getData() != null) {
                    mvpView.videoDetailSuccess(response.getData());
                } else {
                    mvpView.showShortToast("视频不存在或已下架");
                }
            }
        }, new HttpRequestError() {
            @Override
            protected void onError(Throwable throwable) {
                mvpView.showShortToast("网络异常，请稍后重试");
            }
        });
    }

    /** 上次看到的集数，没有记录时为0 */
    public int getLastEpisode(int id) {
        List<WatchHistoryDbBean> list = mvpModel.getWatchHistoryData(id);
        // The episode is stored as a string, so it is parsed back here; only the first history row
        // for the id is read.
        return list == null || list.isEmpty() ? 0 : Integer.parseInt(list.get(0).getVideoNumber());
    }

    /** 观看记录：首次新增，换集时更新集数 */
    public void saveWatchHistory(VideoDetailBean bean, int episode) {
        // The episode index is stored as text, for example index 2 becomes "2".
        String number = String.valueOf(episode);
        List<WatchHistoryDbBean> list = mvpModel.getWatchHistoryData(bean.getVod_id());
        if (list == null || list.isEmpty()) {
            mvpModel.saveWatchHistoryData(bean.getVod_id(), bean.getVod_name(), bean.getVod_pic(), number);
        } else if (!number.equals(list.get(0).getVideoNumber())) {
            mvpModel.updateWatchHistoryNumber(bean.getVod_id(), number);
        }
    }

    public boolean isCollection(int id) {
        return mvpModel.isCollection(id);
    }

    /** 切换收藏，返回切换后是否已收藏 */
    public boolean toggleCollection(VideoDetailBean bean, int episode) {
        if (mvpModel.isCollection(bean.getVod_id())) {
            mvpModel.removeCollection(bean.getVod_id());
            return false;
        }
        // The episode goes in twice, as text and as an int position, matching the model's
        // collection record.
        mvpModel.saveCollection(bean.getVod_id(), bean.getVod_name(), bean.getVod_pic(), String.valueOf(episode), episode);
        return true;
    }
}
