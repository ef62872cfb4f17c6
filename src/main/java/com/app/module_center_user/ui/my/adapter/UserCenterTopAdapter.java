/*
 * Adapter for the personal centre entries: it binds each MyAdapterBean's icon resource and title
 * into user_item_my_layout. Clicks are handled by whatever listeners the caller sets on the
 * adapter.
 */
package com.app.module_center_user.ui.my.adapter;

import com.app.module_center_user.R;
import com.app.module_center_user.ui.my.bean.MyAdapterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class UserCenterTopAdapter extends BaseQuickAdapter<MyAdapterBean, BaseViewHolder> {

    public UserCenterTopAdapter() {
        super(R.layout.user_item_my_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyAdapterBean item) {
        holder.setImageResource(R.id.iv_icon, item.getIconRes())
                .setText(R.id.tv_title, item.getTitle());
    }
}
