/*
 * Returns the api.url system property, or a local default when it is unset.
 */
package com.app.common_sdk.api.api;

/** 接口地址，由系统属性api.url指定 */
public class Api {

    public static String getCommonUrl() {
        return System.getProperty("api.url", "http://localhost:8080");
    }
}
