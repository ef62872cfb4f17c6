/*
 * Sets up the shared title-bar layout inside a BaseActivity: it adjusts the toolbar height, makes
 * the left image finish the activity, and shows the centered title.
 */
package com.app.common_sdk.activity;

import android.view.View;
import android.widget.TextView;

import com.app.nanguatv.common_sdk.R;

/** common_title_layout标题栏：沉浸式高度、返回关闭页面、居中标题 */
public class TitleBar {

    /**
     * All three title-bar views must already be in the activity's content view, or a lookup
     * returns null and this throws. The title view is returned so callers can restyle it.
     */
    public static TextView init(BaseActivity activity, CharSequence title) {
        activity.setTitleBarHeight(activity.findViewById(R.id.title_layout_toolbar));
        activity.findViewById(R.id.title_layout_left_image).setOnClickListener(v -> activity.finish());
        TextView titleView = activity.findViewById(R.id.title_layout_midden_text);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return titleView;
    }
}
