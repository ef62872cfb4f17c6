/*
 * Shows one video's detail and plays its episodes through the embedded YSVideo player. initData
 * asks the presenter to count a play and then fetch the detail. videoDetailSuccess fills the
 * title, hit count and collect label, adds one clickable TextView per episode to episodeLayout,
 * and resumes the last watched episode. playEpisode highlights the chosen row, records watch
 * history and hands that episode to the player. The collect label toggles the collection for the
 * current episode, and onDestroy releases the player before the activity is torn down.
 */
package com.app.module_video.ui.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.common_sdk.activity.BaseMvpActivity;
import com.app.common_sdk.activity.TitleBar;
import com.app.common_sdk.widget.video.VideoDetailBean;
import com.app.module_video.R;
import com.app.module_video.ui.video.presenter.VideoPresenter;
import com.app.module_video.ui.video.view.VideoView;
import com.app.module_video.widget.YSVideo;
import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;

/** 视频详情与播放 */
@Route(path = "/video/VideoActivity")
public class VideoActivity extends BaseMvpActivity<VideoPresenter> implements VideoView, View.OnClickListener {
    /**
     * Video id taken from the route's "id" extra by ARouter injection; it is read only when
     * initData starts the detail request.
     */
    @Autowired
    int id;
    private YSVideo ysVideo;
    private TextView titleTextView;
    private TextView hitsTextView;
    private TextView collectTextView;
    private LinearLayout episodeLayout;
    /**
     * Stays null until the detail arrives, so onClick and playEpisode must not act on it before
     * then.
     */
    private VideoDetailBean videoDetailBean;
    /**
     * Index of the episode now playing; it is stored with the collection when the user collects.
     */
    private int episode;

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.video_activity_video;
    }

    @Override
    protected boolean registerARouter() {
        return true;
    }

    @Override
    protected void initView() {
        titleTextView = TitleBar.init(this, null);
        hitsTextView = findViewById(R.id.video_hits);
        collectTextView = findViewById(R.id.video_collect);
        collectTextView.setOnClickListener(this);
        episodeLayout = findViewById(R.id.video_episode_layout);
        ysVideo = findViewById(R.id.video_player);
        // The player keeps this activity for showing its full-screen ad and for its presenter, so
        // this call must run before any play.
        ysVideo.onCreate(this);
    }

    @Override
    protected void initData() {
        // Detail is requested only after the play count call returns, whether that call succeeds
        // or fails.
        mvpPresenter.videoHotUpdate(id);
    }

    @Override
    public void videoDetailSuccess(VideoDetailBean bean) {
        videoDetailBean = bean;
        titleTextView.setText(bean.getVod_name());
        hitsTextView.setText(bean.getVod_hits() + "次播放");
        collectTextView.setText(mvpPresenter.isCollection(bean.getVod_id()) ? "已收藏" : "收藏");
        List<VideoDetailBean.PlayBean> list = bean.getVod_play_list();
        int padding = ConvertUtils.dp2px(12);
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(list.get(i).getName());
            textView.setPadding(padding, padding, padding, padding);
            // The loop variable is copied into an effectively final local so each click lambda
            // keeps its own episode index.
            int index = i;
            textView.setOnClickListener(v -> playEpisode(index));
            episodeLayout.addView(textView);
        }
        //从上次看到的集数继续
        int last = mvpPresenter.getLastEpisode(bean.getVod_id());
        // An out-of-range saved episode falls back to the first one; for example, a saved index of
        // 5 with 3 episodes plays index 0. An empty list plays nothing.
        if (!list.isEmpty()) {
            playEpisode(last < list.size() ? last : 0);
        }
    }

    private void playEpisode(int index) {
        episode = index;
        // This relies on episodeLayout holding only the episode TextViews, in list order, so child
        // i is episode i.
        for (int i = 0; i < episodeLayout.getChildCount(); i++) {
            ((TextView) episodeLayout.getChildAt(i)).setTextColor(i == index ? 0xFFFF5722 : 0xFF333333);
        }
        // History is written before playback starts, so the resume point is recorded even if the
        // stream never plays.
        mvpPresenter.saveWatchHistory(videoDetailBean, index);
        ysVideo.play(videoDetailBean.getVod_id(), videoDetailBean.getVod_play_list().get(index), index);
    }

    @Override
    public void onClick(View view) {
        // Clicks before the detail has loaded are ignored because there is no video to collect
        // yet.
        if (view.getId() == R.id.video_collect && videoDetailBean != null) {
            boolean collected = mvpPresenter.toggleCollection(videoDetailBean, episode);
            collectTextView.setText(collected ? "已收藏" : "收藏");
            showShortToast(collected ? "收藏成功" : "已取消收藏");
        }
    }

    @Override
    protected void onDestroy() {
        // The player stops its progress task, stream and ad before the base class destroys the
        // activity.
        ysVideo.onDestroy();
        super.onDestroy();
    }
}
