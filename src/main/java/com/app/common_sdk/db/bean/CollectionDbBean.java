/*
 * Collection record that reuses the watch-history fields, with time as the collection time, and
 * adds a position value.
 */
package com.app.common_sdk.db.bean;

/** 收藏；time为收藏时间 */
public class CollectionDbBean extends WatchHistoryDbBean {
    private final int position;

    public CollectionDbBean(int videoId, String videoName, String videoPic, String videoNumber, long time, int position) {
        super(videoId, videoName, videoPic, videoNumber, time);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
