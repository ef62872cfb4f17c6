/*
 * Feeds an IYSVideo view with a playable address for one play url, throttled saves of playback
 * position, saved positions and adverts. Resolving is a chain: the play url goes to the parse
 * endpoint, and when that reply is typed "HTTP" a second GET or POST is sent to the address it
 * names, whose JSON is searched for an m3u8 stream url. Results reach the view only through its
 * success and failure callbacks. Those callbacks are skipped when the hosting activity is
 * finishing, which is checked on the parse reply and on errors.
 */
package com.app.module_video.widget.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.app.common_sdk.api.HttpRequestError;
import com.app.common_sdk.api.HttpRequestSuccess;
import com.app.common_sdk.bean.AdvertBean;
import com.app.common_sdk.bean.BaseResponse;
import com.app.common_sdk.db.DbUtil;
import com.app.common_sdk.mvp.presenter.BasePresenter;
import com.app.module_video.ui.video.bean.VideoParseBean;
import com.app.module_video.ui.video.model.VideoModel;
import com.app.module_video.widget.bean.IVideoBean;
import com.app.module_video.widget.bean.VideoParse2;
import com.app.module_video.widget.view.IYSVideo;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.List;

public class YSVideoPresenter extends BasePresenter<VideoModel, IYSVideo> {
    /**
     * Time of the last history write in epoch milliseconds; it starts at 0, so the first
     * qualifying update always writes.
     */
    private long saveTime;
    /**
     * Shared converter that turns the untyped second reply into VideoParse2.
     */
    private final Gson gson = new Gson();

    public YSVideoPresenter(IYSVideo mvpView) {
        super(mvpView);
    }

    @Override
    protected VideoModel createModel() {
        return new VideoModel();
    }

    //获取视频地址
    public void getVideoParse(IVideoBean iVideoBean, int playUrlSize, int position) {
        // playUrlSize is the index into getUrls(), so it must lie in 0..size-1; with 3 urls an
        // index of 3 fails here. This early failure reports playUrlSize, while the later ones
        // report position.
        if (iVideoBean == null || iVideoBean.getUrls().size() == 0 || playUrlSize > iVideoBean.getUrls().size() - 1) {
            mvpView.getVideoParseFail(iVideoBean, playUrlSize);
            return;
        }
        // One error handler serves both requests, so a failure in either stage reports the same
        // failure for position. context is cast to Activity, so the host must be an Activity.
        HttpRequestError httpRequestError = new HttpRequestError() {
            @Override
            protected void onError(Throwable e) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
                mvpView.getVideoParseFail(iVideoBean, position);
            }
        };
        toSubscribe(mvpModel.videoParse(iVideoBean.getUrls().get(playUrlSize)), new HttpRequestSuccess<BaseResponse<VideoParseBean>>() {
            @Override
            protected void onSuccess(BaseResponse<VideoParseBean> baseResponse) {
                // Runs before any view call, so a reply that arrives after the screen starts
                // finishing is dropped.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                // Only code 1 with a non-null data bean counts as a parse success; any other code
                // or an empty body fails.
                if (baseResponse != null && baseResponse.getCode() == 1 && baseResponse.getData() != null) {
                    VideoParseBean videoParseBean = baseResponse.getData();
                    if (TextUtils.isEmpty(videoParseBean.getUrl())) {
                        mvpView.getVideoParseFail(iVideoBean, position);
                    } else {
                        if ("HTTP".equals(videoParseBean.getType())) {
                            //ParseBean解析
                            Observable<Object> observable = ("POST".equals(videoParseBean.getHttpType())) ? mvpModel.videoParsePost(videoParseBean.getHeader(), videoParseBean.getUrl())
                                    : mvpModel.videoParseGet(videoParseBean.getHeader(), videoParseBean.getUrl());
                            // The method, headers and address of this second request all come from
                            // the parse reply.
                            toSubscribe(observable, new HttpRequestSuccess<Object>() {
                                @Override
                                protected void onSuccess(Object o) {
                                    // The body arrives as an untyped Object, so it is written back
                                    // to JSON and parsed again to obtain the typed VideoParse2
                                    // tree.
                                    VideoParse2 videoParse2 = gson.fromJson(gson.toJson(o), VideoParse2.class);
                                    // Each level of the data.data path must be present; a missing
                                    // level reports failure instead of throwing.
                                    if (videoParse2 == null || videoParse2.getData() == null || videoParse2.getData().getData() == null) {
                                        mvpView.getVideoParseFail(iVideoBean, position);
                                    } else {
                                        VideoParse2.DataBean.Data data = videoParse2.getData().getData();
                                        if (data.getStream() == null) {
                                            mvpView.getVideoParseFail(iVideoBean, position);
                                        } else {
                                            List<String> streamTypes = null;
                                            // streamTypes stays null unless video, its streamTypes
                                            // and the defaultX list all exist, which sends the
                                            // choice to randomOneUrl.
                                            if (data.getVideo() != null && data.getVideo().getStreamTypes() != null && data.getVideo().getStreamTypes().getDefaultX() != null) {
                                                streamTypes = data.getVideo().getStreamTypes().getDefaultX();
                                            }
                                            //视频清晰度 ---mp4hd3v2 > mp4hd2v2 > mp4hd > flvhd > 3gphd > mp4sd
                                            List<VideoParse2.DataBean.Data.Stream> streams = data.getStream();
                                            String urlOneString;
                                            // An empty type list is treated like a missing one.
                                            // Example: a list ["flvhd"] with streams of types
                                            // mp4hd and flvhd yields the flvhd url, while no list
                                            // takes the last stream that has an m3u8 url.
                                            if (streamTypes != null && streamTypes.size() != 0) {
                                                urlOneString = getListOneUrl(streamTypes, streams);
                                            } else {
                                                urlOneString = randomOneUrl(streams);
                                            }
                                            // The chosen stream is written back into the original
                                            // response's bean, and that response is what the view
                                            // receives. No stream with an m3u8 url is a failure.
                                            if (TextUtils.isEmpty(urlOneString)) {
                                                mvpView.getVideoParseFail(iVideoBean, position);
                                                return;
                                            }
                                            videoParseBean.setUrl(urlOneString);
                                            mvpView.getVideoParseSuccess(baseResponse, iVideoBean, position);
                                        }
                                    }

                                }
                            }, httpRequestError);
                        } else {
                            // A type other than "HTTP" means the parse reply's url is already
                            // playable and goes to the view unchanged.
                            mvpView.getVideoParseSuccess(baseResponse, iVideoBean, position);
                        }
                    }
                } else {
                    mvpView.getVideoParseFail(iVideoBean, position);
                }
            }
        }, httpRequestError);
    }

    /**
     * Walks streamTypes in list order and returns the first type that has a matching stream. Only
     * the six named types can match. The listed order wins over the quality order: for ["",
     * "flvhd", "mp4hd"], "" is skipped and the flvhd url is returned. Of several streams with the
     * same type, the last one with a url wins.
     */
    private String getListOneUrl(List<String> streamTypes, List<VideoParse2.DataBean.Data.Stream> streams) {
        for (String urlTypeString : streamTypes) {
            if (TextUtils.isEmpty(urlTypeString)) {
                continue;
            }
            // The six slots are reset for each listed type. A stream is stored only when its type
            // equals the current one, so at most one slot is filled per pass and the cascade below
            // simply returns it.
            String mp4hd3v2Url = "";
            String mp4hd2v2Url = "";
            String mp4hdUrl = "";
            String flvhdUrl = "";
            String g3phdUrl = "";
            String mp4sdUrl = "";
            for (VideoParse2.DataBean.Data.Stream stream : streams) {
                Log.e("ddd", "getListOneUrl:" + stream.getM3u8Url());
                // A null m3u8 url is skipped; an empty one leaves or resets the slot to "", which
                // the checks below treat as no match.
                if (urlTypeString.equals(stream.getStreamType()) && stream.getM3u8Url() != null) {
                    if (stream.getStreamType().equals("mp4hd3v2")) {
                        mp4hd3v2Url = stream.getM3u8Url();
                    } else if (stream.getStreamType().equals("mp4hd2v2")) {
                        mp4hd2v2Url = stream.getM3u8Url();
                    } else if (stream.getStreamType().equals("mp4hd")) {
                        mp4hdUrl = stream.getM3u8Url();
                    } else if (stream.getStreamType().equals("flvhd")) {
                        flvhdUrl = stream.getM3u8Url();
                    } else if (stream.getStreamType().equals("3gphd")) {
                        g3phdUrl = stream.getM3u8Url();
                    } else if (stream.getStreamType().equals("mp4sd")) {
                        mp4sdUrl = stream.getM3u8Url();
                    }
                }
            }
            if (!mp4hd3v2Url.equals("")) {
                Log.e("ddd", "mp4hd3v2:" + mp4hd3v2Url);
                return mp4hd3v2Url;
            } else if (!mp4hd2v2Url.equals("")) {
                Log.e("ddd", "mp4hd2v2:" + mp4hd2v2Url);
                return mp4hd2v2Url;
            } else if (!mp4hdUrl.equals("")) {
                Log.e("ddd", "mp4hd:" + mp4hdUrl);
                return mp4hdUrl;
            } else if (!flvhdUrl.equals("")) {
                Log.e("ddd", "flvhd:" + flvhdUrl);
                return flvhdUrl;
            } else if (!g3phdUrl.equals("")) {
                Log.e("ddd", "gphd:" + g3phdUrl);
                return g3phdUrl;
            } else if (!mp4sdUrl.equals("")) {
                Log.e("ddd", "mp4sd:" + mp4sdUrl);
                return mp4sdUrl;
            }
        }
        // When no listed type matched any stream, the choice falls back to the last usable stream,
        // so a list naming only unknown types behaves like no list.
        return randomOneUrl(streams);
    }

    /**
     * The choice is not random: it returns the m3u8 url of the last non-null stream whose url is
     * non-empty, or "" when none has one. For [a, null, b with an empty url] it returns a's url.
     */
    private String randomOneUrl(List<VideoParse2.DataBean.Data.Stream> streams) {
        String url = "";
        for (VideoParse2.DataBean.Data.Stream stream : streams) {
            if (stream == null || TextUtils.isEmpty(stream.getM3u8Url())) {
                continue;
            }
            url = stream.getM3u8Url();
        }
        return url;
    }


    public void updateWatchHistoryTime(int vod_id, long position) {
        // A zero id or zero position is never saved, so a player reporting 0 at start cannot
        // overwrite a saved position.
        if (vod_id == 0 || position == 0) {
            return;
        }
        // Writes are throttled to one per 500 ms. Calls at t, t+300 and t+600 write at t and
        // t+600; the call at t+300 is dropped, not deferred.
        if (System.currentTimeMillis() - saveTime > 500) {
            mvpModel.updateWatchHistoryTime(vod_id, position);
            saveTime = System.currentTimeMillis();
        }
    }

    public long getVideoPlayTime(int vod_id, int episode) {
        // Reads straight from DbUtil rather than through the model.
        return DbUtil.getVideoPlayTime(vod_id, episode);
    }

    public void getSplashAdvert(String advert/*广告位*/) {
        // The advert slot is passed back with every callback so the view can tell which of its
        // requests finished; a null body and a request error both end in getAdvertFail.
        toSubscribe(mvpModel.getAdvert(advert), new HttpRequestSuccess<AdvertBean>() {
            @Override
            protected void onSuccess(AdvertBean advertBean) {
                if (advertBean == null) {
                    Log.e("ddd", "视频广告请求失败 --");
                    mvpView.getAdvertFail(advert);
                    return;
                }
                Log.e("ddd", "视频广告请求成功 --，广告位" + advert);
                mvpView.getAdvertSuccess(advertBean, advert);
            }
        }, new HttpRequestError() {
            @Override
            protected void onError(Throwable e) {
                mvpView.getAdvertFail(advert);
            }
        });
    }
}
