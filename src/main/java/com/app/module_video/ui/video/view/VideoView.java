/*
 * Callback the presenter uses to hand a loaded video's detail to the screen.
 */
package com.app.module_video.ui.video.view;

import com.app.common_sdk.mvp.view.IView;
import com.app.common_sdk.widget.video.VideoDetailBean;

public interface VideoView extends IView {
    void videoDetailSuccess(VideoDetailBean videoDetailBean);
}
