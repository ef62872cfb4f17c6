/*
 * Collection list: the shared record list filled from DbUtil's collection data, with its own empty
 * message.
 */
package com.app.module_center_user.ui.collection;

import com.app.common_sdk.db.DbUtil;
import com.app.module_center_user.ui.history.VideoRecordFragment;

/** 收藏列表，最近收藏的在前 */
public class CollectionFragment extends VideoRecordFragment {

    @Override
    public void refresh() {
        show(DbUtil.getAllCollectionData(), "暂无收藏");
    }
}
