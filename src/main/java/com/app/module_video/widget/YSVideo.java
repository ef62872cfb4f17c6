/*
 * Custom player view that wraps an Android VideoView with a tap-to-play tip. For each episode it
 * stops the old stream, waits for a tap on mobile data unless auto-play is set, then asks for the
 * "video" advert. Loading, caching and showing a full-screen ad leads to parse(), and every ad
 * failure leads there too. parse() resolves the address at urlIndex; on success the stream seeks
 * to the saved time and a repeating task stores progress, and on failure the next address is
 * tried. Replies for an episode that is no longer current are dropped by comparing bean
 * references.
 */
package com.app.module_video.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.common_sdk.bean.AdvertBean;
import com.app.common_sdk.bean.BaseResponse;
import com.app.module_video.ui.video.bean.VideoParseBean;
import com.app.module_video.widget.bean.IVideoBean;
import com.app.module_video.widget.presenter.YSVideoPresenter;
import com.app.module_video.widget.view.IYSVideo;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * 播放器：每集先展示广告位"video"的插全屏广告，再解析地址播放，
 * 地址失败时换下一个；播放中保存进度。
 */
public class YSVideo extends FrameLayout implements IYSVideo, GMInterstitialFullAdLoadCallback, GMInterstitialFullAdListener {
    private final YSVideoPresenter presenter = new YSVideoPresenter(this);
    /**
     * Bound to the main looper so saveTask reads the VideoView on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoView videoView;
    private final TextView tipText;
    private Activity activity;
    /**
     * Kept so the previous ad can be destroyed before a new one is made and when the view is
     * destroyed.
     */
    private GMInterstitialFullAd fullAd;
    private int vodId;
    private IVideoBean videoBean;
    private int episode;
    /**
     * Index into videoBean.getUrls() of the address now being resolved.
     */
    private int urlIndex;

    //播放中每500ms保存一次进度
    private final Runnable saveTask = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                presenter.updateWatchHistoryTime(vodId, videoView.getCurrentPosition());
            }
            // Reposts itself whether or not the video is playing; only removeCallbacks stops the
            // loop.
            handler.postDelayed(this, 500);
        }
    };

    public YSVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        tipText = new TextView(context);
        tipText.setText("当前为运营商网络，点击播放");
        tipText.setTextColor(Color.WHITE);
        tipText.setGravity(Gravity.CENTER);
        tipText.setVisibility(GONE);
        // Tapping the tip runs the same ad-then-parse path that auto-play would.
        tipText.setOnClickListener(v -> start());
        addView(tipText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
        presenter.onCreate(activity);
    }

    /** 播放一集；运营商网络下未开启自动播放时等用户点击 */
    public void play(int vodId, IVideoBean videoBean, int episode) {
        this.vodId = vodId;
        this.videoBean = videoBean;
        this.episode = episode;
        // The old stream stops at once, so it does not keep playing while the tip, ad or address
        // lookup is pending.
        videoView.stopPlayback();
        // On mobile data the tip is shown unless the stored "isAutoPlay" flag is true; any other
        // network starts straight away.
        if (NetworkUtils.isMobileData() && !SPUtils.getInstance().getBoolean("isAutoPlay")) {
            tipText.setVisibility(VISIBLE);
        } else {
            start();
        }
    }

    private void start() {
        tipText.setVisibility(GONE);
        // Each new start begins again at the first address.
        urlIndex = 0;
        presenter.getSplashAdvert("video");
    }

    private void parse() {
        presenter.getVideoParse(videoBean, urlIndex, episode);
    }

    @Override
    public void getAdvertSuccess(AdvertBean advertBean, String advert) {
        if (fullAd != null) {
            fullAd.destroy();
        }
        fullAd = new GMInterstitialFullAd(activity, advertBean.getCode());
        // This view is the load callback, so a cached ad arrives in onInterstitialFullCached.
        fullAd.loadAd(new GMAdSlotInterstitialFull.Builder().build(), this);
    }

    @Override
    public void getAdvertFail(String advert) {
        parse();
    }

    @Override
    public void getVideoParseSuccess(BaseResponse<VideoParseBean> baseResponse, IVideoBean iVideoBean, int position) {
        // The reply is compared by reference with the current episode; a late reply for an episode
        // the user has left is ignored.
        if (iVideoBean != videoBean) {
            return;
        }
        String url = baseResponse.getData().getUrl();
        //二次请求里没有可用的流
        if (TextUtils.isEmpty(url)) {
            getVideoParseFail(iVideoBean, position);
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        // Playback resumes at the time saved for this video and episode, as returned by the
        // presenter.
        videoView.seekTo((int) presenter.getVideoPlayTime(vodId, episode));
        videoView.start();
        // Any pending save task is removed first, so only one save loop ever runs.
        handler.removeCallbacks(saveTask);
        handler.postDelayed(saveTask, 500);
    }

    @Override
    public void getVideoParseFail(IVideoBean iVideoBean, int position) {
        if (iVideoBean != videoBean) {
            return;
        }
        // Example with 3 addresses: failures move urlIndex from 0 to 1 to 2, and a third failure
        // makes it 3, which shows the "play failed" toast instead.
        if (++urlIndex < videoBean.getUrls().size()) {
            parse();
        } else {
            ToastUtils.showShort("播放失败");
        }
    }

    @Override
    public void onInterstitialFullLoadFail(AdError adError) {
        // A failed ad still leads to playback.
        parse();
    }

    @Override
    public void onInterstitialFullAdLoad() {
    }

    @Override
    public void onInterstitialFullCached() {
        // The display listener is set only once the ad is cached, just before it is shown.
        fullAd.setAdInterstitialFullListener(this);
        fullAd.showAd(activity);
    }

    //广告展示后开始播放
    @Override
    public void onInterstitialFullShow() {
        Log.e("ddd", "视频广告展示");
        // Playback is started when the ad appears, not when it is closed.
        parse();
    }

    @Override
    public void onInterstitialFullShowFail(AdError adError) {
        parse();
    }

    @Override
    public void onInterstitialFullClick() {
    }

    @Override
    public void onInterstitialFullClosed() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
    }

    public void onDestroy() {
        // Cleanup stops the save loop before the stream, then frees the ad and the presenter.
        handler.removeCallbacks(saveTask);
        videoView.stopPlayback();
        if (fullAd != null) {
            fullAd.destroy();
        }
        presenter.onDestroy();
    }
}
