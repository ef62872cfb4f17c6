/*
 * Immutable watch-history record. DbUtil stores it as JSON, so the field names are the stored keys
 * and renaming a field affects rows already saved.
 */
package com.app.common_sdk.db.bean;

/** 观看历史；videoNumber为从0起的集数序号，time为该集播放位置（毫秒） */
public class WatchHistoryDbBean {
    private final int videoId;
    private final String videoName;
    private final String videoPic;
    /**
     * Kept as a string and compared by exact text in DbUtil.
     */
    private final String videoNumber;
    private final long time;

    public WatchHistoryDbBean(int videoId, String videoName, String videoPic, String videoNumber, long time) {
        this.videoId = videoId;
        this.videoName = videoName;
        this.videoPic = videoPic;
        this.videoNumber = videoNumber;
        this.time = time;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getVideoNumber() {
        return videoNumber;
    }

    public long getTime() {
        return time;
    }
}
