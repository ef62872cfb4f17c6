/*
 * Adapter for settings rows: each SettingBean shows a title, right-hand text, an optional arrow
 * and an optional switch. Switch toggles go to the OnItemCheckedChangeListener with the row's
 * position. The adapter never writes the new state back, so the listener must call setSelect;
 * otherwise a rebind restores the old state.
 */
package com.app.module_center_user.ui.setting.adapter;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.app.module_center_user.R;
import com.app.module_center_user.ui.setting.bean.SettingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SettingAdapter extends BaseQuickAdapter<SettingBean, BaseViewHolder> {
    private OnItemCheckedChangeListener onCheckedChangeListener;

    public SettingAdapter() {
        super(R.layout.user_item_setting);
    }

    @Override
    protected void convert(BaseViewHolder holder, SettingBean item) {
        // setGone hides the arrow or switch when the bean's flag is false.
        holder.setText(R.id.setting_item_title, item.getTitle())
                .setText(R.id.setting_item_right_text, item.getRightText())
                .setGone(R.id.setting_item_arrow, !item.isArrow())
                .setGone(R.id.setting_item_switch, !item.isSwitch());
        Switch switchView = holder.getView(R.id.setting_item_switch);
        // 先移除监听再设置状态，绑定时不回调
        switchView.setOnCheckedChangeListener(null);
        // Without the listener cleared above, setting the state on a recycled row would report the
        // previous item's change.
        switchView.setChecked(item.isSelect());
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onCheckedChangeListener != null) {
                // The position is looked up when the switch flips, so it reflects the item's
                // current place in the list, not its place at bind time.
                onCheckedChangeListener.onCheckedChanged(buttonView, isChecked, getItemPosition(item));
            }
        });
    }

    public void setOnCheckedChangeListener(OnItemCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnItemCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int position);
    }
}
