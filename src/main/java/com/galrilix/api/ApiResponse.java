/*
 * Holds one server reply as an event code, an optional message and a typed payload. isSuccess
 * compares the event with ErrorResponse.SUCCESSED_EVENT, and the payload stays null until setObj
 * is called.
 */
package com.galrilix.api;

import java.io.Serializable;

/**
 * 接口返回结果：event 为 "OK" 时成功，obj 为返回的数据；否则 event 为错误码，msg 为错误信息。
 */
public class ApiResponse<T> implements Serializable {
    private String event;
    private String msg;
    private T obj;

    /**
     * 只有事件码时，账号不存在给出可以显示的信息
     */
    public ApiResponse(String event) {
        // The constant's equals is used, so a null event gives a null message instead of throwing.
        this(event, ErrorResponse.ACCOUNT_NOT_EXIST_EVENT.equals(event) ? "账号不存在" : null);
    }

    public ApiResponse(String event, String msg) {
        this.event = event;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return ErrorResponse.SUCCESSED_EVENT.equals(event);
    }

    public String getEvent() {
        return event;
    }

    public String getMsg() {
        return msg;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }
}
