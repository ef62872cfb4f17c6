/*
 * Watch history list: the shared record list filled from DbUtil's history data, with its own empty
 * message.
 */
package com.app.module_center_user.ui.history;

import com.app.common_sdk.db.DbUtil;

/** 观看历史列表，最近看的在前 */
public class WatchHistoryFragment extends VideoRecordFragment {

    @Override
    public void refresh() {
        show(DbUtil.getAllWatchHistoryData(), "暂无观看历史");
    }
}
