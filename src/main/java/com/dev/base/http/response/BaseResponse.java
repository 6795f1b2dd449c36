/*
 * Generic reply envelope: getCode and getMsg give status and message, getContent the typed
 * payload, and getSuccessStatus the code meaning success.
 */
package com.dev.base.http.response;

/**
 * 服务器返回的统一数据结构：{"code":200,"msg":"...","data":{...}}
 */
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

    public T getContent() {
        return data;
    }

    // 请求成功的状态码
    public int getSuccessStatus() {
        return 200;
    }
}
