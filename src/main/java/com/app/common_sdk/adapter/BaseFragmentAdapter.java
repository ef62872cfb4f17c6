/*
 * Backs a ViewPager with one list of fragment and title pairs. The page count, the fragment for
 * each page and the tab title all come from the same index in that list.
 */
package com.app.common_sdk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private final List<ViewPagerFragmentModel> list;

    public BaseFragmentAdapter(FragmentManager fm, List<ViewPagerFragmentModel> list) {
        // With this behavior only the current page's fragment reaches resumed, while off-screen
        // pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position).fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).title;
    }

    public static class ViewPagerFragmentModel {
        /**
         * The fragment is package-private, so only the adapter reads it. The title is public for
         * tab builders such as CommonNavigatorUtil.
         */
        final Fragment fragment;
        public final String title;

        public ViewPagerFragmentModel(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }
    }
}
