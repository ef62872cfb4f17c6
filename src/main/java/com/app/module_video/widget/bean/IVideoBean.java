/*
 * Episode contract the player needs: an ordered list of addresses to try one after another.
 */
package com.app.module_video.widget.bean;

import java.util.List;

/** 一集视频：可依次尝试的解析地址 */
public interface IVideoBean {
    List<String> getUrls();
}
