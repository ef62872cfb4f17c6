/*
 * Read-only ad slot data made of a code and an integer type.
 */
package com.app.common_sdk.bean;

/** 广告位：code为广告位ID，type为广告类型 */
public class AdvertBean {
    private String code;
    private int type;

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }
}
