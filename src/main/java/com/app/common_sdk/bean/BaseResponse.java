/*
 * Generic response envelope with a status code, a message and a payload. FeedbackPresenter treats
 * code 1 as success.
 */
package com.app.common_sdk.bean;

/** 接口通用返回：code为1表示成功 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
