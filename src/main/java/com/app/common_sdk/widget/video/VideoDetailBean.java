/*
 * Data holder for one video's details and its episode list. Each PlayBean implements IVideoBean,
 * so the video module can use an episode as a playable item through its url list.
 */
package com.app.common_sdk.widget.video;

import com.app.module_video.widget.bean.IVideoBean;

import java.util.List;

/** 视频详情 */
public class VideoDetailBean {
    private int vod_id;
    private String vod_name;
    private String vod_pic;
    private int vod_hits;
    private List<PlayBean> vod_play_list;

    public int getVod_id() {
        return vod_id;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public int getVod_hits() {
        return vod_hits;
    }

    public List<PlayBean> getVod_play_list() {
        return vod_play_list;
    }

    /** 一集：名称与解析地址 */
    public static class PlayBean implements IVideoBean {
        private String name;
        /**
         * One episode may carry several addresses, and getUrls exposes them through IVideoBean.
         */
        private List<String> urls;

        public String getName() {
            return name;
        }

        @Override
        public List<String> getUrls() {
            return urls;
        }
    }
}
