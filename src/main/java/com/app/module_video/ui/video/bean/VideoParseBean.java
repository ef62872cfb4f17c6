/*
 * Holds the result of resolving an episode address, filled by Gson, with "http_type" mapped onto
 * httpType; only url can be overwritten after parsing.
 */
package com.app.module_video.ui.video.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** 播放地址解析结果：type为HTTP时url是二次请求的地址 */
public class VideoParseBean {
    private String url;
    private String type;
    @SerializedName("http_type")
    private String httpType;
    private Map<String, String> header;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getHttpType() {
        return httpType;
    }

    public Map<String, String> getHeader() {
        return header;
    }
}
