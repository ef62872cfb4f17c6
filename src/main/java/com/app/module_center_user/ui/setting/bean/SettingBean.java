/*
 * Settings row data. Title, arrow, right-hand text and switch flag are fixed at construction, and
 * only the switch state can change afterwards.
 */
package com.app.module_center_user.ui.setting.bean;

/** 设置项：标题、右侧文字、是否有箭头、是否为开关及开关状态 */
public class SettingBean {
    private final String title;
    private final boolean isArrow;
    private final String rightText;
    private final boolean isSwitch;
    private boolean isSelect;

    public SettingBean(String title, boolean isArrow, String rightText, boolean isSwitch) {
        // This shorter constructor starts the switch off.
        this(title, isArrow, rightText, isSwitch, false);
    }

    public SettingBean(String title, boolean isArrow, String rightText, boolean isSwitch, boolean isSelect) {
        this.title = title;
        this.isArrow = isArrow;
        this.rightText = rightText;
        this.isSwitch = isSwitch;
        this.isSelect = isSelect;
    }

    public String getTitle() {
        return title;
    }

    public boolean isArrow() {
        return isArrow;
    }

    public String getRightText() {
        return rightText;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
