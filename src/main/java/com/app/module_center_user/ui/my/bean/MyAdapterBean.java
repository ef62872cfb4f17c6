/*
 * Immutable personal centre entry: a title and a drawable resource id, both fixed at construction.
 */
package com.app.module_center_user.ui.my.bean;

/** 个人中心列表项：标题与图标 */
public class MyAdapterBean {
    private final String title;
    private final int iconRes;

    public MyAdapterBean(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
