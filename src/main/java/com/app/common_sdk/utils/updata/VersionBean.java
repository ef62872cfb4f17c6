/*
 * Holds the newest version from the server; the update check compares its code with the installed
 * one and shows its name, notes and download link.
 */
package com.app.common_sdk.utils.updata;

/** 最新版本信息 */
public class VersionBean {
    private int version_code;
    private String version_name;
    private String content;
    private String download_url;

    public int getVersionCode() {
        return version_code;
    }

    public String getVersionName() {
        return version_name;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return download_url;
    }
}
