/*
 * User info from the server; SerializedName maps the user_name and user_no keys onto these fields.
 */
package com.app.module_center_user.ui.my.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_no")
    private String userNo;

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }
}
