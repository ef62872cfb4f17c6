/*
 * Builds a horizontal row of tab TextViews, one per page model, where tapping a tab switches the
 * ViewPager to that page.
 */
package com.app.common_sdk.utils;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.common_sdk.adapter.BaseFragmentAdapter.ViewPagerFragmentModel;

import java.util.List;

public class CommonNavigatorUtil {

    /**
     * 标签栏：每页一个标题，选中的变色，点击切到该页
     */
    public static LinearLayout getMyTabData(Activity activity, ViewPager viewPager, List<ViewPagerFragmentModel> list) {
        LinearLayout navigator = new LinearLayout(activity);
        // State lists are matched in order, so the selected entry must come before the empty
        // catch-all. This method never marks a tab selected, so the colors change only when the
        // caller sets that state.
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFFFF6A00, 0xFF666666});
        for (int i = 0; i < list.size(); i++) {
            TextView title = new TextView(activity);
            title.setText(list.get(i).title);
            title.setTextColor(colors);
            title.setGravity(Gravity.CENTER);
            // Copies i into an effectively final local so each click lambda captures its own page
            // index.
            int page = i;
            title.setOnClickListener(v -> viewPager.setCurrentItem(page));
            // Zero width, MATCH_PARENT height and weight 1 split the row evenly; for example, four
            // tabs each take a quarter.
            navigator.addView(title, new LinearLayout.LayoutParams(0, -1, 1));
        }
        return navigator;
    }
}
